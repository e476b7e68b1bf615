package com.branelor.media.settings.provider.repository.remote.retrofit.models

import androidx.annotation.Keep
import we.b_2

/**
 * Every field is nullable; callers must handle missing id, name or org id.
 */
@Keep
internal data class NotificationGroupDTO(
    @b_2("id")
    val id:Long? = null,
    @b_2("name")
    val name: String? = null,
    @b_2("org_id")
    val orgId: Long? = null,
)
