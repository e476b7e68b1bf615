/*
 * The same three-level Gson nesting as the e-mail request, here carrying the address with the code
 * typed in. Every field is non-null.
 */
package com.branelor.media.sytalix.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Checks a verification code: {data:{attributes:{email,otpCode}}}. */
@Keep
data class OTPVerificationBodyDTO(
    @SerializedName("data") val data: OTPVerificationBodyDataDTO,
)

/**
 * Only holds the attributes under the data key.
 */
@Keep
data class OTPVerificationBodyDataDTO(
    @SerializedName("attributes") val attributes: OTPVerificationBodyAttributesDTO,
)

/**
 * Both values must be given when the body is built.
 */
@Keep
data class OTPVerificationBodyAttributesDTO(
    @SerializedName("email") val email: String,
    @SerializedName("otpCode") val otpCode: String,
)
