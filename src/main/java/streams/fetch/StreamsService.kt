package streams.fetch

import app.home.feed.FeatureDelegate
import app.result.Failure
import app.result.Success
import app.result.Result
import model.Post
import model.ValidateStreamsRequest
import com.branelor.rooms.streams.provider.repository.remote.api.models.TranslatePostRequestDTO
import java.util.Locale
import api.StreamsApi
import streams.model.ClassworkResponse

class StreamsService(
    private val streamsRepository: FeatureDelegate,
    val streamType: Int
) {

    /**
     * The filter and the page token are strings; note the API argument order differs from this
     * signature.
     */
    suspend fun fetchStreamsOfType(
        types: String,
        token: String,
        pageSize: Int,
        classId: String
    ): Result<StreamsPage> {
        // Type 0 uses the regular request, every other type the alternate one
        val streams = when (streamType) {
            // The delegate must be a StreamsApi, otherwise the cast throws ClassCastException.
            0 -> streamsCall { (streamsRepository.delegate as StreamsApi).fetchStreamsOfType(
                classId,
                types,
                pageSize,
                token
            ) }
            else -> streamsCall { (streamsRepository.delegate as StreamsApi).fetchStreamsOfTypeAlt(
                classId,
                types,
                pageSize,
                token
            ) }
        }
        // Any non-success result becomes a failure with no error detail kept.
        return if (streams !is Success) Failure() else Success(streams.value)
    }

    suspend fun fetchStreamPost(streamId: String, classworkItemGuid: String): PostResult {
        val streamsList =
            streamsCall { (streamsRepository.delegate as StreamsApi).fetchStreamPost(streamId, classworkItemGuid) }
        if (streamsList !is Success) {
            // Failures carry only the error's string form.
            return PostError((streamsList as Failure).error.toString())
        }
        return PostSuccess(streamsList.value)
    }

    /**
     * Only success or failure is reported; the response body is ignored.
     */
    suspend fun validateStreams(classGuid: String, streamGuids: List<String>): BooleanResult {
        val result = streamsCall {
            (streamsRepository.delegate as StreamsApi).validateStreams(classGuid, ValidateStreamsRequest(streamGuids))
        }
        if (result !is Success) {
            return ValidateStreamsFailure
        }
        return ValidateStreamsSuccess
    }

    /**
     * A page of class [classId]'s classwork with [filter] (a ClassworkFilter name), each post with
     * its assignment as the caller (or the guardian's ward) has it; as fetchStreamsOfType, any
     * non-success result becomes a failure.
     */
    suspend operator fun invoke(
        filter: String,
        token: String,
        pageSize: Int,
        classId: String
    ): Result<ClassworkResponse> {
        val page = streamsCall {
            (streamsRepository.delegate as StreamsApi).fetchClasswork(classId, filter, pageSize, token)
        }
        return if (page !is Success) Failure() else Success(page.value)
    }

    /**
     * Post [postId] translated into the device's language (as chat messages are): the post with its
     * translated title and body; [text], the text shown now, is kept where the server sends no body.
     */
    suspend fun translate(text: String, postId: String): PostResult {
        val result = streamsCall {
            (streamsRepository.delegate as StreamsApi).translatePost(TranslatePostRequestDTO(postId, Locale.getDefault().language))
        }
        if (result !is Success) {
            return PostError((result as Failure).error.toString())
        }
        val translated = result.value
        return PostSuccess(Post(id = translated.streamId, translatedTitle = translated.title, translatedBody = translated.content.ifEmpty { text }))
    }
}
