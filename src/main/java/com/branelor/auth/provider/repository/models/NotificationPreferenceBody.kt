/*
 * Bodies for notification settings: a request wraps one preference (name, group, enabled) under
 * "notification_preference", and a response entry reports a service and channel with its enabled
 * flag.
 */
package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The outer object exists only to put the preference under that one key.
 */
@Keep
data class NotificationPreferenceBody(@field:SerializedName("notification_preference") val notificationPreference: NotificationPreference? = null)

@Keep
data class NotificationPreference(
    @field:SerializedName("name") val name: String? = null,
    @field:SerializedName("preferenceGroup") val preferenceGroup: String? = null,
    @field:SerializedName("enabled") val enabled: Boolean? = null,
)

@Keep
data class NotificationPreferenceResponseDTO(
    @field:SerializedName("service") val service: String? = null,
    @field:SerializedName("channel") val channel: String? = null,
    @field:SerializedName("enabled") val enabled: Boolean? = null,
)
