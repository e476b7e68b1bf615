/*
 * Tells the server the thread was read, then stores the current time as the thread's local read
 * time.
 */
package app.chat.repository

import com.branelor.chat.provider.repository.remote.models.MarkMessageAsReadRequestDTO

class MarkThreadReadJob(private val repository: ChatRepository, private val threadId: String) {
    suspend operator fun invoke() {
        with(repository) {
            api.markMessageAsRead(
                MarkMessageAsReadRequestDTO(
                    threadId = threadId
                )
            )
            // This runs only after the remote call returns, so if that call throws, the local read
            // time is left unchanged.
            messagesThreadDao.updateThreadRead(
                threadId,
                System.currentTimeMillis()
            )
        }
    }
}
