package app.pbis

import app.chat.api.ChatMessageApi
import com.branelor.chat.provider.repository.remote.models.CreateChatThreadDTO
import com.branelor.chat.provider.repository.remote.models.CreateChatThreadRequestBodyDTO
import com.branelor.chat.provider.repository.remote.models.FindChatThreadRequestBodyDTO
import com.branelor.pbis.behavior.model.NoteUI
import java.util.UUID

/**
 * Sends a reply to a behaviour note to the note's author in chat: finds the thread that has just
 * the author and the user (POST v1/chat_threads/find), creates it when there is none, and posts
 * the message there. Returns the thread's id, or null when a step fails.
 */
class MessageUseCase(private val api: ChatMessageApi) {

    suspend fun send(note: NoteUI, message: String): String? {
        val participants = listOf(note.teacher.id)
        val found = api.findChatThread(FindChatThreadRequestBodyDTO(participants = participants))
        val thread = if (found.isSuccessful) found.body() else
            api.createChatThread(CreateChatThreadRequestBodyDTO(title = note.teacher.name, participants = participants)).body()
        val threadId = thread?.id ?: return null
        val sent = api.createChatMessage(threadId, CreateChatThreadDTO(id = UUID.randomUUID().toString(), content = message))
        return if (sent.isSuccessful) threadId else null
    }
}
