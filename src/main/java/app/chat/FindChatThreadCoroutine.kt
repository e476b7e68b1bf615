/*
 * Looks up a thread by chat id, thread name and participants through the use case's repository and
 * maps the API result to a ThreadLookupResult.
 */
package app.chat

import app.chat.model.ChatParticipantData
import app.chat.model.ChatThread
import app.state.ApiResultError
import app.state.ApiResultSuccess

class FindChatThreadCoroutine(
    val useCase: FindChatThreadUseCase,
    val chatId: String,
    val threadName: String,
    val participants: List<String>
) {
    suspend operator fun invoke(): ThreadLookupResult {
        // Each participant id becomes a ChatParticipantData with only userId set.
        val result = useCase.messagesThreadRepository.fetchThreadInfo(chatId, threadName, participants.map { ChatParticipantData(userId = it) })
        if (result is ApiResultSuccess<*>) {
            // Success data may be null and is passed through unchanged.
            return ThreadResult(data = result.data as ChatThread?)
        }
        if (result is ApiResultError<*>) {
            // Code 5 becomes ThreadNotFound; any other code is kept, so 7 gives
            // ThreadLookupError(7).
            return if (result.errorCode == 5) ThreadNotFound else ThreadLookupError(result.errorCode)
        }
        // Reached only when the result is neither a success nor an error.
        throw IllegalStateException("Illegal state for FindChatThreadUseCase.".toString())
    }
}
