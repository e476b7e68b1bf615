package com.branelor.media.organization.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A school's primary colour in its branding. */
@Keep
data class PrimaryColorDTO(
    @SerializedName("alpha") val alpha: Double? = null,
    @SerializedName("hex") val hex: String? = null,
    @SerializedName("hex8") val hex8: String? = null,
)
