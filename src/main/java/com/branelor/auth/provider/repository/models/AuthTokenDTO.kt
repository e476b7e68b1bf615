package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import json.JsonName

/**
 * No field has a default and none is nullable, so every key must be present.
 */
@Keep
data class AuthTokenDTO(
    @JsonName("access_token") val accessToken: String,
    @JsonName("created_at") val createdAt: Int,
    @JsonName("expires_in") val expiresIn: Int,
    @JsonName("id_token") val idToken: String,
    @JsonName("refresh_token") val refreshToken: String,
    @JsonName("scope") val scope: String,
    @JsonName("token_type") val tokenType: String
)
