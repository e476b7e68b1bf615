/*
 * Gson model mapping an optional logo_url JSON field to logoUrl.
 */
package com.branelor.media.home.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HomeMetaResponse(
    @SerializedName("logo_url") val logoUrl: String? = null
)
