/*
 * Gson model holding the forms link string, which is null when the key is absent.
 */
package com.branelor.media.organization.provider.repository.remote.api.models

import com.google.gson.annotations.SerializedName

data class LinksDTO(
    @SerializedName("forms")
    val forms: String? = null
)
