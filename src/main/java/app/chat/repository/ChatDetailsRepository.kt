package app.chat.repository

import app.chat.model.Chat
import app.state.Resource

/**
 * Loads one chat thread's details from the server (GET v1/chat_threads/{id}), as the signed-in
 * user sees the thread. The chat service of the Rooms section gives it.
 */
interface ChatDetailsRepository {
    suspend fun fetchChatDetails(chatId: String): Resource<Chat>
}
