/*
 * Sign-in request body whose fields are all optional: a caller sets just the ones its kind of
 * sign-in needs, and the rest stay null.
 */
package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LoginUserDTO(
    @field:SerializedName("grant_type") val grantType: String? = null,
    @field:SerializedName("email") val email: String? = null,
    @field:SerializedName("phone_number") val phoneNumber: String? = null,
    @field:SerializedName("country_code") val countryCode: String? = null,
    @field:SerializedName("username") val username: String? = null,
    @field:SerializedName("password") val password: String? = null,
    @field:SerializedName("code") val code: String? = null,
    @field:SerializedName("scope") val scope: String? = null,
)
