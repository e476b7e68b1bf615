/*
 * Gson reads the staff, student and guardian flags into this holder, and each flag defaults to
 * false.
 */
package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FlaggedMessagesRolesDTO(
    @SerializedName("staff") val staff: Boolean? = false, @SerializedName("student") val student: Boolean? = false,
    @SerializedName("guardian") val guardian: Boolean? = false
)
