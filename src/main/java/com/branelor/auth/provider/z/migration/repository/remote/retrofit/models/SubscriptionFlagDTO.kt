/*
 * One named setting inside a SubscriptionDTO with its enabled state; both fields stay null when
 * absent.
 */
package com.branelor.auth.provider.z.migration.repository.remote.retrofit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubscriptionFlagDTO(
    @field:SerializedName("name") val name: String? = null,
    @field:SerializedName("is_enabled") val isEnabled: Boolean? = null
)
