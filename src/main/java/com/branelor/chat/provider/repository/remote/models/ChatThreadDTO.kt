/*
 * One chat thread as the server lists it, read by Gson from the keys named on its fields; a key
 * left out of the JSON leaves its property null.
 */
package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * attachmentCount is a String while the other counts are Int. Gson reads a JSON number into a
 * String field as its text, so 3 arrives as "3" and must be parsed by whoever uses it.
 * lastMessageSent and participants reuse MessageDTO and ParticipantDTO.
 */
@Keep
data class ChatThreadDTO(
    @field:SerializedName("id") val id: String? = null,
    @field:SerializedName("termId") val termId: String? = null,
    @field:SerializedName("classId") val classId: String? = null,
    @field:SerializedName("channel") val channel: String? = null,
    @field:SerializedName("title") val title: String? = null,
    @field:SerializedName("attachmentCount") val attachmentCount: String? = null,
    @field:SerializedName("lastMessageSent") val lastMessageSent: MessageDTO? = null,
    @field:SerializedName("participants") val participants: List<ParticipantDTO>? = null,
    @field:SerializedName("unreadMessages") val unreadMessages: Boolean? = null,
    @field:SerializedName("unreadMessagesCount") val unreadMessagesCount: Int? = null,
    @field:SerializedName("totalParticipantsCount") val totalParticipantsCount: Int? = null,
    @field:SerializedName("flaggedMessageCount") val flaggedMessageCount: Int? = null,
    @field:SerializedName("createdBy") val createdBy: String? = null,
    @field:SerializedName("showTranslateBanner") val showTranslateBanner: Boolean? = null,
    @field:SerializedName("threadType") val threadType: String? = null,
)
