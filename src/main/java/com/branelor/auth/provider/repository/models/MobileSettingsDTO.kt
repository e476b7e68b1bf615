/*
 * Per-account feature settings sent by the server, mostly on/off switches. Each field is nullable,
 * so a key the server leaves out reads as null rather than false. chatMaxParticipants arrives as a
 * string and must be parsed before it can be used as a number.
 */
package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MobileSettingsDTO(
    @field:SerializedName("roomsEnabled") val roomsEnabled: Boolean? = null,
    @field:SerializedName("mediaEnabled") val mediaEnabled: Boolean? = null,
    @field:SerializedName("flaggedMessages") val flaggedMessages: Boolean? = null,
    @field:SerializedName("flaggedMessagesRole") val flaggedMessagesRole: FlaggedMessagesRolesDTO? = null,
    @field:SerializedName("chatMaxParticipants") val chatMaxParticipants: String? = null,
    @field:SerializedName("enabledBehavior") val enabledBehavior: Boolean? = null,
    @field:SerializedName("formsEnabled") val formsEnabled: Boolean? = null,
)
