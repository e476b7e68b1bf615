package app.pbis

import app.chat.ThreadNotFound
import app.chat.ThreadResult
import app.chat.ThreadSuccess
import app.chat.model.ResourceType
import app.result.Failure
import app.result.Success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends a behavior note for a student.
 *
 * This function handles the flow of sending a behavior note:
 * 1. Fetches the current user.
 * 2. Finds an existing chat thread with specific participants.
 * 3. Creates a new chat thread if one is not found.
 * 4. Sends a message to the thread.
 *
 * @param request The request containing the note details.
 * @param studentId The ID of the student.
 * @param serviceId The ID of the service associated with the note.
 * @param studentName The name of the student (used for the message).
 * @return A [ThreadUiResult] indicating success or failure.
 */
@Suppress("UnsafeCast", "ReturnCount")
internal suspend fun BehaviorNoteChatUseCase.`sendBehaviorNote`(
    request: BehaviorNoteRequest,
    studentId: String,
    serviceId: String,
    studentName: String,
): ThreadUiResult {
    // Without the current user nothing else runs, and the failure result is returned.
    val senderUser = when (val result = getRoomsUser.fetchRoomsUser()) {
        is Success -> result.value
        is Failure -> return SubmitAssignmentCallback()
    }

    val participants = request.recipients.ids.toList()
    // Only the thread lookup moves to the IO dispatcher. Creating the thread and sending the
    // message run on the caller's context.
    val threadResult = withContext(Dispatchers.IO) {
        findChatThreadUseCase.`findChatThreadCoroutine`(
            studentId,
            senderUser.clientId,
            participants,
        )
    }

    when (threadResult) {
        is ThreadResult -> {
            val threadId = threadResult.thread?.id ?: ""
            // The send result is not checked. Success depends only on finding or creating the
            // thread.
            sendMessageUseCase.`sendMessage`(
                threadId = threadId,
                threadType = serviceId,
                messageAuthor = MessageAuthor(
                    clientId = request.clientId,
                    textMessage = buildNoteMessage(studentName, request.note),
                    messageResourceType = ResourceType.RESOURCE_TYPE_PBIS,
                ),
                hidden = false,
            )
            return ThreadUiSuccess(threadUI = threadResult.thread!!)
        }

        // With no existing thread, one is created for the same student and participants, and the
        // same note text is sent into it.
        ThreadNotFound -> {
            val createResult = createChatThreadUseCase.createChatThread(
                studentId = studentId,
                participantIds = participants,
            )
            // Any create result other than ThreadSuccess is reported as failure, and no message is
            // sent.
            return when (createResult) {
                is ThreadSuccess -> {
                    val thread = createResult.thread
                    sendMessageUseCase.`sendMessage`(
                        threadId = thread.id,
                        threadType = serviceId,
                        messageAuthor = MessageAuthor(
                            clientId = request.clientId,
                            textMessage = buildNoteMessage(studentName, request.note),
                            messageResourceType = ResourceType.RESOURCE_TYPE_PBIS,
                        ),
                        hidden = false,
                    )
                    ThreadUiSuccess(threadUI = thread)
                }

                else -> SubmitAssignmentCallback()
            }
        }

        else -> {
            // Any other lookup outcome is reported as failure, with no thread created and no
            // message sent.
            return SubmitAssignmentCallback()
        }
    }
}
