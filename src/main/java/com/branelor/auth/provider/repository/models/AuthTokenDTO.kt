/*
 * Gson fills this holder from a token response, mapping its snake_case keys onto camelCase
 * properties.
 */
package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Unlike the sibling models, no property has a default or is nullable, so every key is expected in
 * the JSON.
 */
@Keep
data class AuthTokenDTO(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("created_at") val createdAt: Int,
    @SerializedName("expires_in") val expiresIn: Int,
    @SerializedName("id_token") val idToken: String,
    @SerializedName("refresh_token") val refreshToken: String,
    @SerializedName("scope") val scope: String,
    @SerializedName("token_type") val tokenType: String
)
