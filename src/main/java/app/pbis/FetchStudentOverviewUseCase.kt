/*
 * Calls the overview endpoint through safeApiCall and turns its result into a
 * RefreshSchoolsAction. A success becomes NoteSuccess wrapping a NoteDto built from the response.
 * An error result becomes NotesFailure carrying its message, and any other result becomes
 * NotesFailure with an empty message.
 */
package app.pbis

import app.pbis.data.PbisDataSource
import app.pbis.model.BehaviorLogEntry
import app.pbis.model.NoteDto
import app.state.ApiResultError
import app.state.ApiResultSuccess
import app.util.safeApiCall

/**
 * A student's behaviour overview in a class: profile, points balance and the log of incentives
 * given (GET v1/students/{studentId}/overview?class_id).
 */
class FetchStudentOverviewUseCase(val repository: PbisDataSource) {

    /**
     * The API takes studentId before classId, so the arguments are passed in the reverse order of
     * this method's parameters.
     */
    suspend fun fetchOverview(classId: String, studentId: String): RefreshSchoolsAction =
        when (val result = safeApiCall { repository.api.getOverview(studentId, classId) }) {
            is ApiResultSuccess<*> -> {
                // A success with no body leaves data null, so every field falls back, for example
                // to an empty name and a balance of 0.
                val data = result.data
                // Rewards stay empty here; only the behaviour log is filled.
                NoteSuccess(
                    NoteDto(
                        firstName = data?.student?.firstName.orEmpty(),
                        lastName = data?.student?.lastName.orEmpty(),
                        email = data?.student?.email.orEmpty(),
                        avatarUrl = data?.student?.avatarUrl.orEmpty(),
                        userId = data?.student?.userId.orEmpty(),
                        balance = data?.student?.balance ?: 0,
                        rewards = emptyList(),
                        incentives = data?.incentives.orEmpty().map {
                            // Log entries keep the response's order, and missing fields become ""
                            // or 0 points.
                            BehaviorLogEntry(it.id.orEmpty(), it.name.orEmpty(), it.points ?: 0, it.description.orEmpty(), it.image.orEmpty(), it.type.orEmpty())
                        },
                    )
                )
            }

            is ApiResultError<*> -> NotesFailure(error = result.message)

            else -> NotesFailure(error = "")
        }
}
