package com.branelor.media.sytalix.provider.repository.remote.api.models

import androidx.annotation.Keep
import serialization.JsonKey

/**
 * All fields are optional and default to null, so a missing key in the response yields null rather
 * than an error.
 */
@Keep
data class BrandResponseDTO(
    @field:JsonKey("id") val id: String? = null,
    @field:JsonKey("name") val name: String? = null,
    @field:JsonKey("logo_with_name") val logoWithName: Boolean? = null,
    @field:JsonKey("link_color") val linkColor: String? = null,
    @field:JsonKey("primary_color") val primaryColor: String? = null,
    @field:JsonKey("logo") val logo: String? = null
)
