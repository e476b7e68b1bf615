/*
 * Marks the thread read in the local DAO, then cancels the child coroutines of the caller's scope.
 */
package app.chat.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class CancelThreadJobs(
    private val repository: ChatRepository,
    private val threadId: String,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        repository.messagesThreadDao.markThreadAsRead(threadId)
        // A scope without a Job skips cancellation, and the parent Job itself is never cancelled.
        scope.coroutineContext[Job]?.let {
            it.children.forEach { child ->
                child.cancel()
            }
        }
    }
}
