package app.pbis

import app.chat.ThreadResultError
import app.chat.ThreadResultType
import app.chat.ThreadSuccess
import app.chat.api.ChatMessageApi
import app.chat.mapper.ChatMapper
import com.branelor.chat.provider.repository.remote.models.CreateChatThreadDTO
import com.branelor.chat.provider.repository.remote.models.CreateChatThreadRequestBodyDTO
import com.branelor.chat.provider.repository.remote.models.FindChatThreadRequestBodyDTO
import entities.NoteRequest
import java.util.UUID
import kotlinx.coroutines.CancellationException

/**
 * Sends a reply to a behaviour note to the note's author in chat: finds the author among the
 * class's teachers (by the name the note shows), finds the thread that has just the author and the
 * user (POST v1/chat_threads/find), creates it in the class when there is none (404), and posts
 * the reply there. Gives the thread, or the failing call's HTTP code. [studentId] (the student the
 * note is about) names no participant: the thread is the user's with the author.
 */
class MessageUseCase(private val api: ChatMessageApi) {

    suspend fun sendNote(request: NoteRequest, classId: String, message: String, studentId: String): ThreadResultType = try {
        reply(request, classId, message)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // No answer (no network, an unreadable body): the chat's code for a call that threw.
        ThreadResultError(99999)
    }

    private suspend fun reply(request: NoteRequest, classId: String, message: String): ThreadResultType {
        val attendees = api.listAttendees()
        if (!attendees.isSuccessful) return ThreadResultError(attendees.code())
        val authorId = attendees.body()?.teachers.orEmpty()
            .firstOrNull { "${it.firstName.orEmpty()} ${it.lastName.orEmpty()}".trim() == request.teacher.name }
            ?.let { it.userId ?: it.id } ?: return ThreadResultError(404)
        val participants = listOf(authorId)
        val found = api.findChatThread(FindChatThreadRequestBodyDTO(participants = participants))
        val thread = when {
            found.isSuccessful -> found.body()
            found.code() == 404 -> api.createChatThread(
                CreateChatThreadRequestBodyDTO(title = request.teacher.name, participants = participants, classId = classId)
            ).let { if (it.isSuccessful) it.body() else return ThreadResultError(it.code()) }
            else -> return ThreadResultError(found.code())
        } ?: return ThreadResultError(0)
        val sent = api.createChatMessage(thread.id.orEmpty(), CreateChatThreadDTO(id = UUID.randomUUID().toString(), content = message))
        if (!sent.isSuccessful) return ThreadResultError(sent.code())
        return ThreadSuccess(ChatMapper().toChatThread(thread, ""))
    }
}
