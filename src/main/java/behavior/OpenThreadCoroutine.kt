/*
 * Sends a note to the messaging use case as a new thread for the current class and student and, on
 * success, opens that thread. The request carries the note's id, title, content and teacher name,
 * with an empty date and translated set to false.
 */
package behavior

import com.branelor.pbis.behavior.BehaviorViewModel
import app.chat.ThreadResultError as ThreadError
import app.chat.ThreadSuccess
import entities.NoteAuthorDto
import entities.NoteRequest
import app.chat.thread.MessageMapper2
import com.branelor.pbis.behavior.model.NoteUI

suspend fun openThread(model: BehaviorViewModel, note: NoteUI, action: String) {
    val classId = model.classesRepository.selectedClass.value.data.id
    val currentState = model.getStateFlow().value
    // The id is empty when no student profile has been loaded into state.
    val studentId = currentState.student?.studentId ?: ""

    val thread = NoteRequest(
        id = note.id,
        title = note.title,
        content = note.content,
        teacher = NoteAuthorDto(name = note.teacher.name),
        date = "",
        translated = false
    )

    val result = model.sendNoteAsMessageUseCase.sendNote(thread, classId, action, studentId)

    // A ThreadError ends here without navigation or a state change.
    when (result) {
        is ThreadError -> {
        }
        is ThreadSuccess -> {
            val threadUI = MessageMapper2.toThreadUI(result.data)
            model.navigate(ActionBehaviorToMessagesThread(threadUI))
        }
    }
}
