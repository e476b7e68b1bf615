/*
 * Gson response for device creation, holding a success flag and device data. Both are null when
 * the server omits them.
 */
package com.branelor.media.settings.provider.repository.remote.retrofit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class CreateDeviceResponse(
    @SerializedName("success")
    val isSuccess: Boolean? = null,
    @SerializedName("data")
    val data: DeviceDataDTO? = null,
)
