package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import json.JsonName

/**
 * Every field has a default, so a payload missing any key still parses; pendingTermsOfUse defaults
 * to true when absent.
 */
@Keep
data class AuthServiceUserDTO(
    @JsonName("sub") val sub: String? = null,
    @JsonName("email") val email: String? = null,
    @JsonName("avatar") val avatar: String? = null,
    @JsonName("roles") val roles: AuthServiceUserRolesDTO? = null,
    @JsonName("client") val client: Int? = null,
    @JsonName("pending_terms_of_use") val pendingTermsOfUse: Boolean = true,
    @JsonName("locale") val locale: String? = null,
)
