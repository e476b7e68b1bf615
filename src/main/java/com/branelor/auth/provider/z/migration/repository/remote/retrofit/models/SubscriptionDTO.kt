package com.branelor.auth.provider.z.migration.repository.remote.retrofit.models

import androidx.annotation.Keep
import we.b_2

/**
 * All fields are nullable, so callers must treat a missing settings list differently from an empty
 * one.
 */
@Keep
data class SubscriptionDTO(
    @field:b_2("name") val name: String? = null,
    @field:b_2("mobile_enabled") val mobileEnabled: Boolean? = null,
    @field:b_2("settings") val settings: List<SubscriptionFlagDTO>? = null
)
