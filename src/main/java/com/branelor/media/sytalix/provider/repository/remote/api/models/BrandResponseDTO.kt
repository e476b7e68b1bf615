/*
 * A brand's name, colours and logo as read from the API's JSON, where every field defaults to null
 * when absent.
 */
package com.branelor.media.sytalix.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class BrandResponseDTO(
    @field:JsonProperty("id") val id: String? = null,
    @field:JsonProperty("name") val name: String? = null,
    @field:JsonProperty("logo_with_name") val logoWithName: Boolean? = null,
    @field:JsonProperty("link_color") val linkColor: String? = null,
    @field:JsonProperty("primary_color") val primaryColor: String? = null,
    @field:JsonProperty("logo") val logo: String? = null
)
