/*
 * Fetches one stream for the current ward. It reads the ward from GetCurrentWardUseCase, calls
 * StreamsApi through streamsCall, and maps the outcome to StreamSuccess or StreamError.
 */
package streams.fetch

import app.home.feed.FeatureDelegate
import app.result.Failure
import app.result.Success
import app.wards.GetCurrentWardUseCase
import api.StreamsApi

class WardStreamFetcher(
    private val streamsRepository: FeatureDelegate,
    private val getCurrentWardUseCase: GetCurrentWardUseCase
) {
    suspend fun fetchWardStream(streamId: String): WardStreamResult {
        val ward = getCurrentWardUseCase.getWards().dataOrNull()
        // A missing ward or an empty userId both become null, so the request is sent without a
        // ward id.
        val wardId = ward?.userId?.takeIf { it.isNotEmpty() }
        val response = streamsCall {
            (streamsRepository.delegate as StreamsApi)
            .fetchWardStream(
                streamId,
                wardId
            )
        }
        if (response !is Success) {
            return StreamError((response as Failure).error.toString())
        }
        val streamInfo = response.value
        return StreamSuccess(
            stream = streamInfo.stream,
            className = streamInfo.className,
            wardName = streamInfo.ward.name
        )
    }
}
