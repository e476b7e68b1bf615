/*
 * Fetches one thread by id and participant ids from the held repository and stores its inner
 * threads locally before returning ThreadSuccess; any other outcome becomes a ThreadResultError.
 */
package app.chat

import app.chat.model.ChatThread
import app.chat.repository.ChatRepository
import app.state.ApiResultError
import app.state.ApiResultSuccess
import runtime.ChatThreadRepositoryHolder

class ChatThreadLookup(
    val repositoryHolder: ChatThreadRepositoryHolder,
    val threadId: String,
    val participantIds: List<String>
) {
    suspend operator fun invoke(): ThreadResultType {
        // The holder's repository must be a ChatRepository, or this cast throws.
        val repo = repositoryHolder.repository as ChatRepository
        val result = repo.fetchThread(threadId, participantIds)
        if (result is ApiResultSuccess<*>) {
            val thread = result.data as ChatThread?
            if (thread != null) {
                // Storing happens only for a non-null thread, so a success with null data falls
                // through.
                repo.insertThreads(thread.threads)
                return ThreadSuccess(thread)
            }
        }
        // An error keeps the repository's error code; anything else, including a null success,
        // ends in code 0.
        if (result is ApiResultError<*>) {
            val data = result.data as ChatThread?
            return ThreadResultError(result.errorCode)
        }
        return ThreadResultError(0)
    }
}
