/*
 * Carries an element's title, position, element type string and nested ConfigDTO, each optional
 * and null when absent.
 */
package com.branelor.rooms.forms.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The config key is parsed into a nested ConfigDTO, and elementType stays a raw string.
 */
@Keep
data class ElementAttributesDTO(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("position")
    val position: Long? = null,
    @SerializedName("config")
    val config: ConfigDTO? = null,
    @SerializedName("titleEditedWithAnswers")
    val titleEditedWithAnswers: Boolean? = null,
    @SerializedName("elementType")
    val elementType: String? = null
)
