/*
 * Gson reads the JSON "pages" array into a nullable list of PageDTO.
 */
package com.branelor.media.pages.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PagesResponse(
    @SerializedName("pages") val pages: kotlin.collections.List<PageDTO>? = null
)
