package app.pbis

import app.chat.FindChatThreadUseCase
import app.chat.FindChatThreadUseCaseContract
import app.chat.ThreadLookupError
import app.chat.ThreadLookupResult
import app.chat.ThreadNotFound
import app.chat.ThreadResult
import app.chat.ThreadResultType
import app.chat.ThreadSuccess
import app.chat.model.ChatThread
import app.chat.model.ResourceType
import app.chat.repository.CreateChatThreadJob
import app.result.Result
import app.rooms.model.RoomsUser
import app.state.ApiResultError
import app.state.ApiResultSuccess
import app.submit.assignment.fetchThreadInfo
import app.submit.assignment.invoke
import app.tasks.ChatService
import com.branelor.chat.provider.domain.models.Message
import java.util.UUID
import runtime.ChatDependencies
import runtime.ChatThreadRepositoryHolder

// The names that BehaviorNoteChatUseCase and sendBehaviorNote call, over the chat's own calls.

/** What the note's chat use case is to its callers. */
interface LoginStateHolder

/** What sending a behaviour note in chat gives: the thread ([ThreadUiSuccess]) or a failure. */
interface ThreadUiResult

/** The note could not be sent: no user, or no thread found or made. */
internal class SubmitAssignmentCallback : ThreadUiResult

/** A behaviour note to send: the item it is about ([clientId]), its text and who gets it. */
data class BehaviorNoteRequest(val clientId: String, val note: String, val recipients: Recipients) {
    data class Recipients(val ids: List<String>)
}

/** The signed-in Rooms user. */
internal suspend fun ChatService.fetchRoomsUser(): Result<RoomsUser> = getCurrentUser()

/** The thread of the caller and [participants] (POST chat_threads/find): none is [ThreadNotFound]. */
internal suspend fun FindChatThreadUseCaseContract.findChatThreadCoroutine(
    studentId: String,
    clientId: String,
    participants: List<String>,
): ThreadLookupResult =
    when (val result = (this as FindChatThreadUseCase).messagesThreadRepository.fetchThreadInfo(studentId, clientId, participants)) {
        is ApiResultSuccess<*> -> ThreadResult(result.data as ChatThread?)
        is ApiResultError<*> -> if (result.errorCode == 5) ThreadNotFound else ThreadLookupError(result.errorCode)
        else -> ThreadLookupError(0)
    }

/** Makes the thread of the caller and [participantIds] (POST chat_threads). */
internal suspend fun ChatThreadRepositoryHolder.createChatThread(studentId: String, participantIds: List<String>): ThreadResultType =
    this(studentId, participantIds)

internal val ThreadResult.thread: ChatThread? get() = data

internal val ThreadSuccess.thread: ChatThread get() = data

/** The message's text and the item it is about, as the chat keeps them. */
internal fun MessageAuthor(clientId: String, textMessage: String, messageResourceType: ResourceType) =
    app.chat.model.MessageAuthor(id = clientId, text = textMessage, type = messageResourceType)

/**
 * Posts [messageAuthor]'s text into the thread [threadId] about its item (the note: its id and
 * type); the server names the sender and labels the item, which the thread's rows show in the
 * note's card above the text. True when sent.
 */
internal suspend fun ChatDependencies.sendMessage(
    threadId: String,
    threadType: String,
    messageAuthor: app.chat.model.MessageAuthor,
    hidden: Boolean,
): Boolean {
    val repository = chatRepository
    val deliveryId = UUID.randomUUID().toString()
    val message = Message(
        id = deliveryId,
        deliveryId = deliveryId,
        chatThreadId = threadId,
        association = messageAuthor.copy(text = ""),
        content = messageAuthor.text,
        status = 1
    )
    return runCatching { CreateChatThreadJob(repository, message, !hidden)().isSuccessful }.getOrDefault(false)
}
