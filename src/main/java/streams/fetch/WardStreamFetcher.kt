package streams.fetch

import api.StreamsApi
import app.home.feed.FeatureDelegate
import app.result.Failure
import app.result.Success
import app.wards.GetCurrentWardUseCase
import common.isSuccess
import util.valueOrNull

class WardStreamFetcher(
    private val streamsRepository: FeatureDelegate,
    private val getCurrentWardUseCase: GetCurrentWardUseCase
) {
    suspend fun fetchWardStream(streamId: String): WardStreamResult {
        val ward = getCurrentWardUseCase.getWards().valueOrNull()
        // An empty ward userId is sent as null, so an unknown ward and a blank id are treated the
        // same.
        val wardId = ward?.userId?.takeIf { it.isNotEmpty() }
        val response = (streamsRepository.delegate as StreamsApi)
            .fetchWardStream(
                streamId,
                wardId
            )
        if (!response.isSuccess()) {
            // A failed request returns an error holding only the failure's string form.
            return StreamError((response as Failure).error.toString())
        }
        val streamInfo = (response as Success<*>).value
        return StreamSuccess(
            stream = streamInfo.stream,
            className = streamInfo.className,
            wardName = streamInfo.ward.name
        )
    }
}
