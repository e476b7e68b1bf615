/*
 * Token refresh request body carrying the client credentials and the refresh token.
 */
package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * grantType defaults to "refresh_token", so callers need pass only the client ids and the token;
 * an explicit null replaces the default.
 */
@Keep
data class RefreshTokenDTO(
    @field:SerializedName("client_id") val clientId: String? = null,
    @field:SerializedName("client_secret") val clientSecret: String? = null,
    @field:SerializedName("grant_type") val grantType: String? = "refresh_token",
    @field:SerializedName("refresh_token") val refreshToken: String? = null,
)
