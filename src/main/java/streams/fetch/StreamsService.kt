package streams.fetch

import api.StreamsApi
import app.home.feed.FeatureDelegate
import app.result.Failure
import app.result.Success
import common.isSuccess
import model.ClassworkEntryDto
import app.result.Result

class StreamsService(
    private val streamsRepository: FeatureDelegate,
    val streamType: Int
) : EventEmitterLambda {

    /**
     * skip and take are passed as strings; note the API argument order differs from this
     * signature.
     */
    suspend fun fetchStreamsOfType(
        skip: String,
        take: String,
        orgIdInt: Int,
        orgGuid: String
    ): Result<List<ClassworkEntryDto?>?> {
        // Type 0 uses the regular request, every other type the alternate one
        val streams = when (streamType) {
            // The delegate must be a StreamsApi, otherwise the cast throws ClassCastException.
            0 -> (streamsRepository.delegate as StreamsApi).fetchStreamsOfType(
                orgGuid,
                skip,
                orgIdInt,
                take
            )
            else -> (streamsRepository.delegate as StreamsApi).fetchStreamsOfTypeAlt(
                orgGuid,
                skip,
                orgIdInt,
                take
            )
        }
        // Any non-success result becomes a failure with no error detail kept.
        return if (!streams.isSuccess()) Failure() else Success((streams as Success<*>).value)
    }

    suspend fun fetchStreamPost(streamId: String, classworkItemGuid: String): PostResult {
        val streamsList =
            (streamsRepository.delegate as StreamsApi).fetchStreamPost(streamId, classworkItemGuid)
        if (!streamsList.isSuccess()) {
            // Failures carry only the error's string form.
            return PostError((streamsList as Failure).error.toString())
        }
        return PostSuccess((streamsList as Success<*>).value)
    }

    /**
     * Only success or failure is reported; the response body is ignored.
     */
    suspend fun validateStreams(classGuid: String, streamGuids: List<String>): BooleanResult {
        val result = (streamsRepository.delegate as StreamsApi).validateStreams(classGuid, streamGuids)
        if (!result.isSuccess()) {
            return ValidateStreamsFailure
        }
        return ValidateStreamsSuccess
    }
}
