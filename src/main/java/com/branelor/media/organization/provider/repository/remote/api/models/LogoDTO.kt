package com.branelor.media.organization.provider.repository.remote.api.models

import we.b_2

/**
 * Null when the response carries no logo url.
 */
data class LogoDTO(
    @b_2("url")
    val url: String? = null,
)
