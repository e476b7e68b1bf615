/*
 * One page of a thread's messages, with the tokens for the pages on either side and the thread's
 * participants; Gson leaves each absent key null.
 */
package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChatThreadMessagesDTO(
    @field:SerializedName("messages") val messages: List<MessageDTO>? = null,
    @field:SerializedName("nextPageToken") val nextPageToken: String? = null,
    @field:SerializedName("previousPageToken") val previousPageToken: String? = null,
    @field:SerializedName("meta") val meta: MessagesMetaDTO? = null,
    @field:SerializedName("participants") val participants: List<ParticipantDTO>? = null,
)

/**
 * totalItems and totalPages come as strings, so a reader parses them before doing any arithmetic.
 */
@Keep
data class MessagesMetaDTO(
    @field:SerializedName("totalItems") val totalItems: String? = null,
    @field:SerializedName("totalPages") val totalPages: String? = null,
)
