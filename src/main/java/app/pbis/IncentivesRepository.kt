/*
 * Loads a student's reward incentives through safeApiCall and maps the result to a NoteState.
 * Success gives IncentivesSuccess, with an empty list when data or its incentives are absent, and
 * an API error gives IncentivesFailure with the message.
 */
package app.pbis

import app.state.ApiResultError
import app.state.ApiResultSuccess
import app.pbis.data.PbisDataSource
import app.util.safeApiCall

class IncentivesRepository(val repository: PbisDataSource) {
    suspend fun fetchIncentives(studentId: String): NoteState =
        when (val apiResult = safeApiCall { repository.api.getIncentives(studentId) }) {
            is ApiResultSuccess<*> -> IncentivesSuccess(
                data = apiResult.data?.rewardIncentives?.toList() ?: listOf()
            )

            is ApiResultError<*> -> IncentivesFailure(error = apiResult.message)

            else -> IncentivesFailure("")
        }
}
