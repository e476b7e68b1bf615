/*
 * Describes one named subscription, whether it is enabled on mobile, and its list of setting
 * flags; any absent key leaves that field null.
 */
package com.branelor.auth.provider.z.migration.repository.remote.retrofit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubscriptionDTO(
    @field:SerializedName("name") val name: String? = null,
    @field:SerializedName("mobile_enabled") val mobileEnabled: Boolean? = null,
    @field:SerializedName("settings") val settings: List<SubscriptionFlagDTO>? = null
)
