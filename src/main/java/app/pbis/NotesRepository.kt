/*
 * Loads an account's notes for one academic term through safeApiCall and maps them to a
 * NotesState. On success, each DTO becomes a NoteItem with null fields replaced by empty strings,
 * and the list is sorted with RankComparator(20). An API error gives NotesError with its code and
 * message.
 */
package app.pbis

import app.state.ApiResultError
import app.state.ApiResultSuccess
import app.pbis.data.PbisDataSource
import app.pbis.model.NoteAuthor
import app.pbis.model.NoteItem
import app.sorting.RankComparator
import app.util.safeApiCall

class NotesRepository(val repository: PbisDataSource) {
    suspend fun fetchNotes(accountId: String, academicTermId: String): NotesState =
        when (val apiResult = safeApiCall { repository.api.getNotes(accountId, academicTermId) }) {
            is ApiResultSuccess<*> -> NotesListSuccess(
                notes = apiResult.data?.notes?.map {
                    // A note counts as translated only when the translated text is non-null and
                    // differs from the original. For example, "Hi" with "Hola" is translated,
                    // while equal texts or a null translation are not.
                    val isTranslated =
                        it.note != it.translatedNoteDTO.note && it.translatedNoteDTO.note != null
                    // For a translated note, an empty translation falls back to the original text,
                    // yet isTranslated stays true.
                    NoteItem(
                        id = it.id.orEmpty(),
                        classId = it.classId.orEmpty(),
                        message = if (isTranslated) it.translatedNoteDTO.note.takeIf { note -> note?.isNotEmpty() == true }
                            ?: it.note.orEmpty()
                        else it.note.orEmpty(),
                        author = NoteAuthor(
                            id = it.author?.userId.orEmpty(),
                            firstName = it.author?.firstName.orEmpty(),
                            lastName = it.author?.lastName.orEmpty(),
                            avatar = it.author?.avatarUrl.orEmpty()
                        ),
                        createdAt = it.createdAt.orEmpty(),
                        isTranslated = isTranslated
                    )
                }.orEmpty().sortedWith(RankComparator(20))
            )

            is ApiResultError<*> -> NotesError(
                code = apiResult.errorCode, errorMsg = apiResult.message
            )

            else -> NotesError(0, "")
        }
}
