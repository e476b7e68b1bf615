/*
 * Request and response bodies for chat calls, turned to and from JSON by Gson through the
 * @SerializedName key on each field. Every property is nullable and defaults to null. Because of
 * that, each class has a no-argument constructor, and a key missing from the JSON leaves its
 * property null. @Keep stops code shrinking from removing or renaming these classes, whose fields
 * Gson reaches by reflection.
 */
package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * With Gson's default settings, null properties are left out of the written JSON, so a body built
 * with only content sends just that one key.
 */
@Keep
data class CreateChatThreadDTO(
    @field:SerializedName("id") val id: String? = null,
    @field:SerializedName("attachmentIds") val attachmentIds: List<String>? = null,
    @field:SerializedName("content") val content: String? = null,
    @field:SerializedName("association") val association: ChatThreadAssociationDTO? = null,
    @field:SerializedName("notificationSendId") val notificationSendId: String? = null,
    @field:SerializedName("deliveryConstraint") val deliveryConstraint: String? = null,
)

@Keep
data class ChatThreadAssociationDTO(
    @field:SerializedName("id") val id: String? = null,
    @field:SerializedName("type") val type: String? = null,
    @field:SerializedName("label") val label: String? = null,
)

@Keep
data class MarkMessageAsReadRequestDTO(@field:SerializedName("threadId") val threadId: String? = null)

@Keep
data class CreateChatThreadRequestBodyDTO(
    @field:SerializedName("title") val title: String? = null,
    @field:SerializedName("participants") val participants: List<String>? = null,
    @field:SerializedName("classId") val classId: String? = null,
    @field:SerializedName("termId") val termId: String? = null,
)

@Keep
data class FindChatThreadRequestBodyDTO(
    @field:SerializedName("participants") val participants: List<String>? = null,
    @field:SerializedName("termId") val termId: String? = null,
)

@Keep
data class FlagMessageApiDTO(@field:SerializedName("reason") val reason: String? = null)

@Keep
data class TranslateMessageRequestDTO(@field:SerializedName("languageToTranslate") val languageToTranslate: String? = null)

/**
 * A response rather than a request: messageId, content and language are read back from the server,
 * and any of them stays null if its key is absent.
 */
@Keep
data class TranslateMessageResponseDTO(
    @field:SerializedName("messageId") val messageId: String? = null,
    @field:SerializedName("content") val content: String? = null,
    @field:SerializedName("language") val language: String? = null,
)
