/*
 * Gson request body for registering a device, sending the push token, the uuid and a platform that
 * defaults to "Android". The fields are private, so callers can only construct it.
 */
package com.branelor.media.settings.provider.repository.remote.retrofit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class CreateDeviceRequestBody(
    @SerializedName("token")
    private val fcmToken: String,
    @SerializedName("uuid")
    private val uuid: String,
    @SerializedName("platform")
    private val platform: String = "Android"
)
