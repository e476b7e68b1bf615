package com.branelor.media.organization.provider.repository.remote.api.models

import we.b_2

/**
 * Null when no forms link is sent.
 */
data class LinksDTO(
    @b_2("forms")
    val forms: String? = null
)
