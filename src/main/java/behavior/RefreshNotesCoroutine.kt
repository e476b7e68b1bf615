/*
 * Reloads the current student's notes for the selected class and turns each one into a NoteUI with
 * a reformatted date and an initial expanded flag. The student id is resolved the same way as in
 * the overview load. On NotesListSuccess the state is updated in place with the new list,
 * NOTES_LOADED and a translated flag. A NotesError leaves the state untouched, and unlike the
 * overview load no Loading status is emitted first.
 */
package behavior

import com.branelor.pbis.behavior.BehaviorViewModel
import app.ui2.formatDateWithPattern
import app.core.ResultUtils.dateFormats as dateSettings
import util.getOrNull
import app.pbis.NotesError
import app.pbis.NotesListSuccess
import app.extensions.orFalse
import kotlinx.coroutines.flow.update
import com.branelor.pbis.behavior.model.NoteUI
import com.branelor.pbis.behavior.model.TeacherUI
import utils.isFirstIndex

suspend fun refreshNotes(model: BehaviorViewModel) {
    // Guardians use the current ward's id; anyone else uses their own id
    val user = model.getRoomsUser.execute().getOrNull()
    val studentId = if (user == null) {
        null
    } else {
        val id = if (!user.isGuardian()) {
            user.userId
        } else {
            model.getCurrentWardUseCase.getWards().getOrNull()?.userId
        }
        // A guardian with no current ward uses their own id; no user at all gives an empty id.
        id ?: user.userId
    } ?: ""

    val result = model.fetchStudentNotesUseCase.fetchNotes(
        model.classesRepository.selectedClass.value.data.id,
        studentId
    )

    when (result) {
        is NotesListSuccess -> {
            model.state.update { old ->
                val noteList = result.notes.map { item ->
                    val dateStr = item.date.formatDateWithPattern(dateSettings().datePattern())
                    // Lowercases the last two characters and capitalizes the first one
                    val formattedDate = dateStr
                        .replaceRange(
                            dateStr.length - 2,
                            dateStr.length,
                            dateStr.substring(dateStr.length - 2, dateStr.length).lowercase()
                        )
                        .replaceFirstChar { it.uppercase() }
                    NoteUI(
                        id = item.id,
                        title = item.title,
                        teacher = TeacherUI(item.teacher.name, item.teacher.id),
                        content = item.content,
                        formattedDate = formattedDate,
                        expanded = isFirstIndex(result.notes.indexOf(item)),
                        isTranslated = item.translated
                    )
                }
                old.copy(
                    viewStatus = LoadState.NOTES_LOADED,
                    notes = noteList,
                    translated = result.notes.lastOrNull()?.translated.orFalse()
                )
            }
        }
        is NotesError -> {
        }
    }
}
