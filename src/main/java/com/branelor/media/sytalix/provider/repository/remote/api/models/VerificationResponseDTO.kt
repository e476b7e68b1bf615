package com.branelor.media.sytalix.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The answer to an email verification request or code check. */
@Keep
data class VerificationResponseDTO(
    @SerializedName("success") val success: Boolean? = null,
)
