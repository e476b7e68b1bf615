/*
 * One chat message as the server sends it, with its sender, association, attachments, flag details
 * and translation each held in a nested class. Gson fills all of them from the keys named on their
 * fields. Every property defaults to null, so any nested part may be missing.
 */
package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * createdAt is kept as the server's string. attachments is a list whose entries may themselves be
 * null (a JSON null inside the array), so a reader checks each entry before use.
 */
@Keep
data class MessageDTO(
    @field:SerializedName("id") val id: String? = null,
    @field:SerializedName("deliveryId") val deliveryId: String? = null,
    @field:SerializedName("chatThreadId") val chatThreadId: String? = null,
    @field:SerializedName("createdAt") val createdAt: String? = null,
    @field:SerializedName("createdBy") val createdBy: ParticipantDTO? = null,
    @field:SerializedName("association") val association: MessageAssociationDTO? = null,
    @field:SerializedName("isFlagged") val isFlagged: Boolean? = null,
    @field:SerializedName("attachments") val attachments: List<MessageAttachmentDTO?>? = null,
    @field:SerializedName("content") val content: String? = null,
    @field:SerializedName("flagDetails") val flagDetails: FlagDetailsDTO? = null,
    @field:SerializedName("messageType") val messageType: String? = null,
    @field:SerializedName("visibility") val visibility: String? = null,
    @field:SerializedName("translated") val translated: TranslatedDTO? = null,
)

/**
 * The JSON key "label" lands in the property text, so code reading this class uses text where
 * ChatThreadAssociationDTO uses label.
 */
@Keep
data class MessageAssociationDTO(
    @field:SerializedName("id") val id: String? = null,
    @field:SerializedName("label") val text: String? = null,
    @field:SerializedName("type") val type: String? = null,
)

@Keep
data class MessageAttachmentDTO(
    @field:SerializedName("id") val id: String? = null,
    @field:SerializedName("altText") val altText: String? = null,
    @field:SerializedName("fileName") val fileName: String? = null,
    @field:SerializedName("mimeType") val mimeType: String? = null,
    @field:SerializedName("url") val url: String? = null,
)

/**
 * resolvedAt stays the server's string. reportedBy carries the ids and name fields of ReporterDTO,
 * which has no avatar or email, unlike ParticipantDTO.
 */
@Keep
data class FlagDetailsDTO(
    @field:SerializedName("messageFlagId") val messageFlagId: String? = null,
    @field:SerializedName("status") val status: String? = null,
    @field:SerializedName("resolutionType") val resolutionType: String? = null,
    @field:SerializedName("resolvedAt") val resolvedAt: String? = null,
    @field:SerializedName("reportedBy") val reportedBy: ReporterDTO? = null,
)

@Keep
data class ReporterDTO(
    @field:SerializedName("id") val id: String? = null,
    @field:SerializedName("userId") val userId: String? = null,
    @field:SerializedName("firstName") val firstName: String? = null,
    @field:SerializedName("lastName") val lastName: String? = null,
    @field:SerializedName("friendlyId") val friendlyId: String? = null,
)

/**
 * Holds a second content and language beside the message's own content in MessageDTO; either may
 * be null.
 */
@Keep
data class TranslatedDTO(
    @field:SerializedName("content") val content: String? = null,
    @field:SerializedName("language") val language: String? = null,
)
