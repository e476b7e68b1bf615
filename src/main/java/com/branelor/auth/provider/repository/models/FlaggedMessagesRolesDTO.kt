package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import json.JsonName

/**
 * Each flag defaults to false but is nullable, so an explicit null stays null.
 */
@Keep
data class FlaggedMessagesRolesDTO(
    @JsonName("staff") val staff: Boolean? = false, @JsonName("student") val student: Boolean? = false,
    @JsonName("guardian") val guardian: Boolean? = false
)
