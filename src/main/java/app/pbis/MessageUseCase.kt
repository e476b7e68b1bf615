package app.pbis

import app.chat.ThreadResultType
import entities.NoteRequest

/** The behaviour screen's reply to a note, in chat with the note's author ([BehaviorMessagingUseCase]). */
interface MessageUseCase {
    suspend fun sendNote(request: NoteRequest, classId: String, message: String, studentId: String): ThreadResultType
}

/** [MessageUseCase] under the name the view model factory reads it by. */
typealias BehaviorMessaging = MessageUseCase
