package com.branelor.media.settings.provider.repository.remote.retrofit.models

import androidx.annotation.Keep
import we.b_2

/**
 * A null list means "groups" was absent, distinct from an empty list.
 */
@Keep
internal data class NotificationGroupsResponse(
    @b_2("groups")
    val groups: List<NotificationGroupDTO>? = null,
)
