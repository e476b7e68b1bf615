package app.pbis

import app.chat.FindChatThreadUseCase
import app.chat.ThreadResultError
import app.chat.ThreadResultType
import app.chat.ThreadSuccess
import app.ui2.DispatchersProvider
import entities.NoteRequest
import kotlinx.coroutines.CancellationException
import runtime.ChatDependencies
import runtime.ChatThreadRepositoryHolder
import user.GetRoomsUserUseCase

/**
 * Sends a reply to a behaviour note to the note's author in chat: finds the author among the
 * class's teachers (the chat's attendees, by the name the note shows) and hands the reply to
 * [BehaviorNoteChatUseCase.sendBehaviorNote], which finds the thread that has just
 * the author and the user (POST v1/chat_threads/find), creates it when there is none, and posts the
 * note's message there. Gives the thread, or an error result ([classId] names no call: the server
 * puts a new thread in the class the members share).
 */
class BehaviorMessagingUseCase(
    findChatThreadUseCase: FindChatThreadUseCase,
    createChatThreadUseCase: ChatThreadRepositoryHolder,
    sendMessageUseCase: ChatDependencies,
    dispatchersProvider: DispatchersProvider,
    private val getRoomsUser: GetRoomsUserUseCase,
) : MessageUseCase {

    private val api = createChatThreadUseCase.repository.api

    private val noteChat = BehaviorNoteChatUseCase(
        findChatThreadUseCase, createChatThreadUseCase, sendMessageUseCase, dispatchersProvider, getRoomsUser
    )

    override suspend fun sendNote(request: NoteRequest, classId: String, message: String, studentId: String): ThreadResultType = try {
        reply(request, message, studentId)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // No answer (no network, an unreadable body): the chat's code for a call that threw.
        ThreadResultError(99999)
    }

    private suspend fun reply(request: NoteRequest, message: String, studentId: String): ThreadResultType {
        val attendees = api.listAttendees()
        if (!attendees.isSuccessful) return ThreadResultError(attendees.code())
        val authorId = attendees.body()?.teachers.orEmpty()
            .firstOrNull { "${it.firstName.orEmpty()} ${it.lastName.orEmpty()}".trim() == request.teacher.name }
            ?.let { it.userId ?: it.id } ?: return ThreadResultError(404)
        // The note's student by name: the guardian's ward with the student's id.
        val studentName = getRoomsUser.getWardsList().dataOrNull()
            ?.firstOrNull { it.userId == studentId }?.fullName().orEmpty()
        val sent = noteChat.sendBehaviorNote(
            BehaviorNoteRequest(request.id, message, BehaviorNoteRequest.Recipients(listOf(authorId))),
            studentId,
            "",
            studentName,
        )
        return if (sent is ThreadUiSuccess) ThreadSuccess(sent.threadUI) else ThreadResultError(0)
    }
}
