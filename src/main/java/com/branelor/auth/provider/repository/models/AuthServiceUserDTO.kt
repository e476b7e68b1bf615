/*
 * Gson maps the user JSON onto this holder through the keys given in @SerializedName, so those
 * strings must match the server's field names.
 */
package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so a missing pending_terms_of_use key reads as true.
 */
@Keep
data class AuthServiceUserDTO(
    @SerializedName("sub") val sub: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("roles") val roles: AuthServiceUserRolesDTO? = null,
    @SerializedName("client") val client: Int? = null,
    @SerializedName("pending_terms_of_use") val pendingTermsOfUse: Boolean = true,
    @SerializedName("locale") val locale: String? = null,
)
