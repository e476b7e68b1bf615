package com.branelor.media.dining.provider.repository.remote.api.models

import androidx.annotation.Keep
import we.b_2

/**
 * Kept from shrinking so its field names stay intact for JSON mapping; every field defaults to
 * null when its key is absent.
 */
@Keep
data class QueriesResponse(
    @b_2("id")
    val id: Int? = null,
    @b_2("name")
    val name: String? = null,
    @b_2("position")
    val position: Int? = null
)
