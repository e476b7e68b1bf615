package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import json.JsonName

/**
 * Both roles are nullable strings; a missing key leaves null.
 */
@Keep
data class AuthServiceUserRolesDTO(
    @JsonName("media") val mediaRole: String? = null,
    @JsonName("rooms") val roomsRole: String? = null
)
