package com.branelor.media.settings.provider.repository.remote.retrofit.models

import androidx.annotation.Keep
import we.b_2

/**
 * Wraps the group under a "group" key rather than sending it flat.
 */
@Keep
internal data class GroupSubscriptionRequestBody(
    @b_2("group")
    val group: SubscriptionGroupDTO
)
