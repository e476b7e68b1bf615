package com.branelor.media.settings.provider.repository.remote.retrofit.models

import androidx.annotation.Keep
import we.b_2

/**
 * A null success means the key was absent, not false.
 */
@Keep
internal data class GroupSubscriptionResponse(
    @b_2("success")
    val isSuccess: Boolean? = null
)
