package app.pbis

import app.state.ApiResultError
import app.state.ApiResultSuccess
import app.extensions.orZero
import app.pbis.model.NoteDto
import app.util.safeApiCall

/**
 * Fetches Student Incentives data asynchronously and maps it to [RefreshSchoolsAction].
 *
 * @param repository Repository for fetching rewards.
 */
class StudentIncentivesFetcher(
    private val repository: StudentIncentivesRepository,
) {

    /**
     * Fetches rewards for a student and maps the response to a [RefreshSchoolsAction].
     *
     * @param organizationId Organization identifier passed to the repository.
     * @param studentExternalId Student identifier passed to the repository.
     * @return A success with mapped [NoteDto] data or a failure with an error message.
     */
    suspend fun fetchStudentIncentives(
        organizationId: String,
        studentExternalId: String,
    ): RefreshSchoolsAction {
        // The result is matched on success and error below; any other outcome becomes a failure
        // with an empty message.
        val result = safeApiCall {
            repository.fetchStudentIncentives(organizationId, studentExternalId)
        }
        return when (result) {
            is ApiResultSuccess<*> -> {
                val data = result.data
                // Missing student fields fall back to empty strings and missing rewards to an
                // empty list, so a success with null data still gives a NoteSuccess, never a
                // failure.
                val model = NoteDto(
                    firstName = data?.student?.firstName ?: "",
                    lastName = data?.student?.lastName ?: "",
                    email = data?.student?.email ?: "",
                    avatarUrl = data?.student?.avatarUrl ?: "",
                    userId = data?.student?.userId ?: "",
                    balance = data?.student?.balance.orZero(),
                    rewards = data?.rewards?.toIncentives().orEmpty(),
                )
                NoteSuccess(model)
            }

            is ApiResultError<*> -> {
                // The error's message is passed on as it is.
                NotesFailure(error = result.message)
            }

            else -> NotesFailure(error = "")
        }
    }
}
