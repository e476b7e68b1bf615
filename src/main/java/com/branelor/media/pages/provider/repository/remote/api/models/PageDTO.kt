/*
 * Gson reads the JSON fields "name" and "content" into this class, and each stays null when
 * missing; @Keep stops shrinking from removing it.
 */
package com.branelor.media.pages.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PageDTO(
    @SerializedName("name") val name: String? = null,
    @SerializedName("content") val content: String? = null
) {
    override fun toString(): String = buildString {
        append("PageDTO(")
        append("name=$name, ")
        append("content=$content")
        append(")")
    }
}
