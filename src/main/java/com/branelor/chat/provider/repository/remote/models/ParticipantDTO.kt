/*
 * A chat participant as the server sends it, read by Gson. guardians and wards are lists of this
 * same class, so one participant can carry other participants nested inside it.
 */
package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * lastMessageReadAt is a plain String here, so a numeric JSON value is read as its digits.
 */
@Keep
data class ParticipantDTO(
    @field:SerializedName("id") val id: String? = null,
    @field:SerializedName("userId") val userId: String? = null,
    @field:SerializedName("firstName") val firstName: String? = null,
    @field:SerializedName("lastName") val lastName: String? = null,
    @field:SerializedName("avatarUrl") val avatarUrl: String? = null,
    @field:SerializedName("email") val email: String? = null,
    @field:SerializedName("participantType") val participantType: String? = null,
    @field:SerializedName("lastMessageReadAt") val lastMessageReadAt: String? = null,
    @field:SerializedName("translateMessages") val translateMessages: Boolean? = null,
    @field:SerializedName("guardians") val guardians: List<ParticipantDTO>? = null,
    @field:SerializedName("wards") val wards: List<ParticipantDTO>? = null,
)
