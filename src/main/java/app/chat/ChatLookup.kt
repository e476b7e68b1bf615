/*
 * Fetches one chat's details and wraps the outcome in a result family chosen by kind: ChatResult
 * or ChatLookupNone when kind is 0, and ChatSuccess or ChatLookupEmpty for any other value.
 */
package app.chat

import app.chat.model.Chat
import app.chat.repository.ChatDetailsRepository
import app.state.ApiResultError
import app.state.ApiResultSuccess

class ChatLookup(val repository: ChatDetailsRepository, val kind: Int) {
    suspend fun lookup(chatId: String): Any {
        when (kind) {
            0 -> {
                val result = repository.fetchChatDetails(chatId)
                // Any result that is not an ApiResultSuccess, not only an error, yields the empty
                // object.
                return if (result !is ApiResultError<*> && result is ApiResultSuccess<*>) ChatResult(chat = result.data as Chat) else ChatLookupNone
            }
            else -> {
                val result = repository.fetchChatDetails(chatId)
                return if (result !is ApiResultError<*> && result is ApiResultSuccess<*>) ChatSuccess(chat = result.data as Chat) else ChatLookupEmpty
            }
        }
    }
}
