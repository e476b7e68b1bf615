package app.chat.repository

import app.chat.model.Chat
import app.state.ApiResultError
import app.state.ApiResultSuccess
import app.state.Resource

/** One thread's details from the server (GET v1/chat_threads/{id}) through the thread list's repository. */
class ChatDetailsLoader(private val threads: ChatRepository2) : ChatDetailsRepository {
    override suspend fun fetchChatDetails(chatId: String): Resource<Chat> =
        try {
            threads.fetchChat(chatId)?.let { ApiResultSuccess(it) } ?: ApiResultError(null)
        } catch (e: Exception) {
            ApiResultError(null, e.message.orEmpty())
        }
}
