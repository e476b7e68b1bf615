package com.branelor.media.organization.provider.repository.remote.api.models

import we.b_2

/**
 * Every field is nullable, so a partial entry still parses.
 */
data class FilterDTO(
    @b_2("id")
    val id: Long? = null,
    @b_2("name")
    val name: String? = null,
    @b_2("position")
    val position: Int? = null,
)
