package app.submit.assignment

import app.chat.ThreadResultError
import app.chat.ThreadResultType
import app.chat.ThreadSuccess
import app.chat.model.ChatParticipantData
import app.chat.model.ChatThread
import app.chat.repository.ChatRepository
import app.result.Result
import app.rooms.model.RoomsUser
import app.state.ApiResultError
import app.state.ApiResultSuccess
import app.state.Resource
import app.tasks.ChatService
import common.DashboardContentState
import runtime.ChatThreadRepositoryHolder

// The chat calls of the submit screens' teacher-thread path (submitAssignmentLoader,
// submitResultCallback), in the form those callers make them.

/**
 * The thread whose members are exactly the caller and [userIds] (POST chat_threads/find); an error
 * with code 5 when there is none yet. [classId] and [clientId] name where the caller asks from.
 */
suspend fun ChatRepository.fetchThreadInfo(classId: String, clientId: String, userIds: List<String>): Resource<ChatThread> =
    when (val result = fetchThreadInfo(clientId, "", userIds.map { ChatParticipantData(id = it, userId = it) })) {
        is ApiResultSuccess<*> -> ApiResultSuccess(result.data as ChatThread?)
        is ApiResultError<*> -> ApiResultError(null, errorCode = result.errorCode)
        else -> ApiResultError(null)
    }

/** Creates the thread of the caller and [userIds] (POST chat_threads), in the class [classId]. */
suspend operator fun ChatThreadRepositoryHolder.invoke(classId: String, userIds: List<String>): ThreadResultType =
    when (val result = repository.fetchThread("", userIds.map { ChatParticipantData(id = it, userId = it) })) {
        is ApiResultSuccess<*> -> (result.data as ChatThread?)?.let { ThreadSuccess(it) } ?: ThreadResultError(0)
        is ApiResultError<*> -> ThreadResultError(result.errorCode)
        else -> ThreadResultError(0)
    }

/** The signed-in Rooms user. */
suspend fun ChatService.getRoomsUser(): Result<RoomsUser> = getCurrentUser()

/** The state's value, under the name the submit screens read it by. */
val <T> DashboardContentState<T>.content: T get() = value
