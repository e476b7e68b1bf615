package com.branelor.auth.provider.z.migration.repository.remote.retrofit.models

import androidx.annotation.Keep
import we.b_2

/**
 * A null isEnabled leaves the flag's state unknown; it is not false.
 */
@Keep
data class SubscriptionFlagDTO(
    @field:b_2("name") val name: String? = null,
    @field:b_2("is_enabled") val isEnabled: Boolean? = null
)
