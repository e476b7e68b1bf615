/*
 * Pairs a list of ElementDataDTO references under "data" with optional LinksDTO under "links".
 */
package com.branelor.rooms.forms.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ElementChoicesDTO(
    @SerializedName("data")
    val data: List<ElementDataDTO>,
    @SerializedName("links")
    val links: LinksDTO? = null
)
