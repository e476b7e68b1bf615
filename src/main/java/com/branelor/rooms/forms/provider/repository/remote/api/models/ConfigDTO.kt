/*
 * Holds one form element's optional settings as read from JSON by Gson. Every property is nullable
 * and defaults to null, so a key missing from the payload leaves that property null.
 */
package com.branelor.rooms.forms.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ConfigDTO(
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("requiredAnswer")
    val requiredAnswer: Boolean? = null,
    @SerializedName("characterNoLimit")
    val characterNoLimit: Int? = null,
    @SerializedName("dropdown")
    val dropdown: Boolean? = null,
    @SerializedName("leftLabel")
    val leftLabel: String? = null,
    @SerializedName("rightLabel")
    val rightLabel: String? = null,
    @SerializedName("questionQuantity")
    val questionQuantity: Int? = null,
    @SerializedName("dateTimeType")
    val dateTimeType: String? = null,
    @SerializedName("upperBound")
    val upperBound: Int? = null
)
