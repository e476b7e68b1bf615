package com.branelor.media.settings.provider.repository.remote.retrofit.models

import androidx.annotation.Keep
import we.b_2

/**
 * All fields are nullable, so missing keys leave null rather than failing.
 */
@Keep
internal data class CreateDeviceResponse(
    @b_2("success")
    val isSuccess: Boolean? = null,
    @b_2("data")
    val data: DeviceDataDTO? = null,
)
