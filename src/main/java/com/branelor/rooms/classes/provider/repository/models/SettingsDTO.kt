/*
 * Gson models for a class's settings response. The body wraps one SettingsDTO whose flags turn
 * features on or off, such as announcements, behaviour, classwork, documents and messages. Each
 * flag is a nullable Boolean that defaults to null, so a missing key reads as neither true nor
 * false.
 */
package com.branelor.rooms.classes.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SettingsDTO(
    @field:SerializedName("isAnnouncementsEnabled") val isAnnouncementsEnabled: Boolean? = null,
    @field:SerializedName("isBehaviorEnabled") val isBehaviorEnabled: Boolean? = null,
    @field:SerializedName("isClassInfoEnabled") val isClassInfoEnabled: Boolean? = null,
    @field:SerializedName("isClassworkEnabled") val isClassworkEnabled: Boolean? = null,
    @field:SerializedName("isDocumentsEnabled") val isDocumentsEnabled: Boolean? = null,
    @field:SerializedName("isMaterialsEnabled") val isMaterialsEnabled: Boolean? = null,
    @field:SerializedName("isMessagesEnabled") val isMessagesEnabled: Boolean? = null,
)

/** The settings call's body, read through its `settings` member. */
@Keep
data class ClassSettingsResponseDTO(@field:SerializedName("settings") val settings: SettingsDTO? = null)
