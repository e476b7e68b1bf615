/*
 * Gson-serialized classes nest one inside another, so a body is built from the attributes outward;
 * every field is required and has no default.
 */
package com.branelor.media.sytalix.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Asks for a verification code sent to an email: {data:{attributes:{email,name}}}. */
@Keep
data class EmailVerificationBodyDTO(
    @SerializedName("data") val data: EmailVerificationBodyDataDTO,
)

/**
 * Only wraps the attributes under the data key.
 */
@Keep
data class EmailVerificationBodyDataDTO(
    @SerializedName("attributes") val attributes: EmailVerificationBodyAttributesDTO,
)

/**
 * The address the code goes to, and the name sent with it.
 */
@Keep
data class EmailVerificationBodyAttributesDTO(
    @SerializedName("email") val email: String,
    @SerializedName("name") val name: String,
)
