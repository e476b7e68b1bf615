/*
 * Marks a cached chat thread as read: it loads the thread's row from the chat DAO, clears the
 * unread flag and count, and writes the row back.
 */
package app.chat.thread

import com.branelor.chat.ui.MessagesListViewModel
import kotlinx.coroutines.CoroutineScope

class ChatCacheLoader(
    private val viewModel: MessagesListViewModel,
    private val threadId: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val repo = viewModel.getRepository
        val dao = repo.chatDao
        
        val chatEntity = dao.getChat(threadId)
        
        if (chatEntity != null) {
            // Mark the cached thread as read
            chatEntity.unreadMessages = false
            chatEntity.unreadMessagesCount = 0
            
            // Writes the changed entity back. If no row exists for threadId, nothing is inserted.
            dao.insertChat(chatEntity)
        }
    }
}
