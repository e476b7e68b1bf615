/*
 * Gson reads a user's media and rooms role strings into this holder, and either may be null.
 */
package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AuthServiceUserRolesDTO(
    @SerializedName("media") val mediaRole: String? = null,
    @SerializedName("rooms") val roomsRole: String? = null
)
