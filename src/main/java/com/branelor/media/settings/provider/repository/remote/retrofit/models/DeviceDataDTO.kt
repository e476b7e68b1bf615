/*
 * Device record returned by the server. The JSON key isEnable_notifications maps to
 * notificationsEnabled, and any absent field stays null.
 */
package com.branelor.media.settings.provider.repository.remote.retrofit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class DeviceDataDTO(
    @SerializedName("id")
    val id:Long? = null,
    @SerializedName("isEnable_notifications")
    val notificationsEnabled: Boolean? = null,
)
