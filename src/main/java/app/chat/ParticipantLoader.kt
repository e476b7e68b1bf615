/*
 * Fetches one participant from the remote API, and on an HTTP success runs a MessagesThreadQuery
 * for the chat through Room with the transaction flag set, then returns the body in
 * ParticipantSuccess.
 */
package app.chat

import androidx.room.CoroutinesRoom
import request.ParticipantFilter
import app.chat.dao.ChatDao
import app.chat.dao.MessagesThreadQuery
import app.chat.repository.ChatRepository
import com.branelor.chat.provider.repository.remote.models.ParticipantDTO

class ParticipantLoader(
    val repository: ChatRepository,
    val messagesThreadDao: ChatDao
) {
    suspend fun loadParticipant(chatId: String, participantId: String, limit: Boolean): Any {
        val response = repository.api.fetchParticipant(chatId, participantId, ParticipantFilter(limit))
        // Success is judged from the raw response, and failure returns before any database work.
        if (!response.raw().isSuccessful) {
            return app.chat.ParticipantLoadError()
        }
        CoroutinesRoom.execute(
            messagesThreadDao.database, true,
            MessagesThreadQuery(messagesThreadDao, false, chatId, 1)
        )
        // A missing body falls back to a default ParticipantDTO, so the result never holds null.
        val result = response.body() ?: ParticipantDTO()
        return app.chat.ParticipantSuccess(data = result)
    }
}
