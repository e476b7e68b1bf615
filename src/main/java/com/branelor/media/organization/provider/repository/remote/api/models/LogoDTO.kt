/*
 * Gson model for a logo's url, which is null when the JSON lacks it.
 */
package com.branelor.media.organization.provider.repository.remote.api.models

import com.google.gson.annotations.SerializedName

data class LogoDTO(
    @SerializedName("url")
    val url: String? = null,
)
