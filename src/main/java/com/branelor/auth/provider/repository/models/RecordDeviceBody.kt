package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The device record is sent as the app builds it; the server keeps any JSON. */
@Keep
class RecordDeviceBody
