package app.chat.api

import app.chat.model.ChatParticipantData
import com.branelor.chat.provider.repository.remote.models.ChatThreadDTO
import com.branelor.chat.provider.repository.remote.models.ChatThreadMessagesDTO
import com.branelor.chat.provider.repository.remote.models.CreateChatThreadRequestBodyDTO
import com.branelor.chat.provider.repository.remote.models.FindChatThreadRequestBodyDTO
import retrofit2.Response

/** Creates a thread named [name] with these members (the caller is added by the server). */
suspend fun ChatMessageApi.createChatThreadCoroutine(
    name: String,
    participants: List<ChatParticipantData>
): Response<ChatThreadDTO> = createChatThread(
    CreateChatThreadRequestBodyDTO(
        title = name,
        participants = participants.map { it.userId.ifEmpty { it.id } }
    )
)

/**
 * Finds the thread of [termId] whose members are exactly [participants] and the caller
 * ([userId], whom the server adds itself); the server answers 404 when there is none.
 */
suspend fun ChatMessageApi.findChatThreadCoroutine(
    userId: String,
    termId: String,
    participants: List<ChatParticipantData>
): Response<ChatThreadDTO> = findChatThread(
    FindChatThreadRequestBodyDTO(
        participants = participants.map { it.userId.ifEmpty { it.id } }.filter { it != userId },
        termId = termId.ifEmpty { null }
    )
)

/**
 * Loads one page of a thread's messages ([pageToken] null for the newest) and marks the thread
 * read. With a [languageToTranslate] the messages come translated, the page centred on
 * [createdAtTime] (epoch milliseconds).
 */
suspend fun ChatMessageApi.fetchMessagesCoroutine(
    chatThreadId: String,
    pageToken: String?,
    createdAtTime: Long,
    languageToTranslate: String?
): Response<ChatThreadMessagesDTO> = if (languageToTranslate != null) {
    getTranslatedChatMessages(
        chatThreadId,
        pageToken,
        null,
        "UPDATE_LAST_MESSAGE_READ_AT",
        createdAtTime,
        languageToTranslate
    )
} else {
    getChatMessages(chatThreadId, pageToken, null, "UPDATE_LAST_MESSAGE_READ_AT")
}
