package com.branelor.media.dining.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A dining section's disclaimer text. */
@Keep
data class DisclaimerResponse(
    @SerializedName("disclaimer") val disclaimer: String? = null,
)
