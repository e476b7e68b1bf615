package com.branelor.media.settings.provider.repository.remote.retrofit.models

import androidx.annotation.Keep
import we.b_2

/**
 * Keep stops shrinking from renaming fields, so the JSON keys stay matched.
 */
@Keep
internal data class CreateDeviceRequestBody(
    @b_2("token")
    private val fcmToken: String,
    @b_2("uuid")
    private val uuid: String,
    @b_2("platform")
    private val platform: String = "Android"
)
