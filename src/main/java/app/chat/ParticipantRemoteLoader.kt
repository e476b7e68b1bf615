/*
 * Searches the remote API for one participant; an HTTP success triggers a MessagesThreadQuery for
 * the chat through Room in a transaction before the body is wrapped in ParticipantRemoteSuccess.
 */
package app.chat

import androidx.room.CoroutinesRoom
import request.ParticipantSearchRequest
import app.chat.dao.ChatDao
import app.chat.dao.MessagesThreadQuery
import app.chat.repository.ChatRepository
import com.branelor.chat.provider.repository.remote.models.ParticipantDTO

class ParticipantRemoteLoader(val repository: ChatRepository, val messagesThreadDao: ChatDao) {
    suspend fun loadParticipant(chatId: String, participantId: String, limit: Boolean): Any {
        val response = repository.api.searchParticipant(chatId, participantId, ParticipantSearchRequest(limit))
        // Checking the raw response first means failures skip the database call entirely.
        if (!response.raw().isSuccessful) {
            return ParticipantLoadFailure()
        }
        CoroutinesRoom.execute(messagesThreadDao.database, true, MessagesThreadQuery(messagesThreadDao, false, chatId, 1))
        // A null body is replaced by a default ParticipantDTO.
        val result = response.body() ?: ParticipantDTO()
        return ParticipantRemoteSuccess(data = result)
    }
}
