/*
 * Terms-of-use document from the server: its id, its version string and its text as HTML, each
 * null when absent.
 */
package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TermsOfUseDTO(
    @field:SerializedName("id") val id: String? = null,
    @field:SerializedName("version") val version: String? = null,
    @field:SerializedName("html") val html: String? = null,
)
