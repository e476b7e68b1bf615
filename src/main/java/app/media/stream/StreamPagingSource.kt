package app.media.stream

import app.classwork.list.PostMapper
import app.paging.DataSource
import app.paging.LoadError
import app.paging.LoadPage
import app.paging.LoadRequest
import app.paging.PagingState
import app.result.Success
import app.stream.StreamListType
import streams.fetch.StreamType
import streams.fetch.StreamsPage
import streams.fetch.StreamsService
import java.lang.Exception

/**
 * Loads pages of stream posts for one class, filtered according to listType.
 */
class StreamPagingSource(
    val getStreamsUseCase: StreamsService,
    val getClassworkUseCase: StreamsService,
    val mapper: PostMapper,
    val listType: StreamListType,
    val classId: String
) : DataSource() {
    /**
     * Returns null, so no refresh key is derived from the paging state.
     */
    override fun getInitialState(state: PagingState): Any? {
        return null
    }

    override suspend fun loadStreams(loadRequest: LoadRequest): Any {
        val params = loadRequest
        // A null key is sent as an empty token.
        val token = params.key() ?: ""

        val selectedFilter = when (listType) {
            StreamListType.ALL_POSTS -> StreamType.STREAM_TYPE_UNSPECIFIED
            StreamListType.ANNOUNCEMENTS -> StreamType.STREAM_TYPE_ANNOUNCEMENT
            StreamListType.CLASSWORK -> StreamType.STREAM_TYPE_CLASSWORK
        }

        val result = when (selectedFilter) {
            // Classwork goes to its own service with the fixed filter "FILTER_PUBLISHED" instead
            // of the enum name.
            StreamType.STREAM_TYPE_CLASSWORK -> {
                getClassworkUseCase.fetchStreamsOfType(
                    types = "FILTER_PUBLISHED",
                    token = token,
                    pageSize = params.pageSize,
                    classId = classId
                )
            }
            else -> {
                getStreamsUseCase.fetchStreamsOfType(
                    types = selectedFilter.name,
                    token = token,
                    pageSize = params.pageSize,
                    classId = classId
                )
            }
        }

        // Any non-success result becomes a LoadError wrapping a bare Exception, which does not
        // carry the original cause.
        if (result !is Success<*>) {
            val exception = Exception()
            return LoadError(exception)
        }

        val payload = (result as Success<*>).value as StreamsPage?
        val list = payload?.streams?.map { mapper.mapPost(it) } ?: emptyList()
        // Empty tokens become null keys.
        val nextKey = payload!!.previousToken.ifEmpty { null }
        val prevKey = payload.nextToken.ifEmpty { null }

        val data = LoadPage(nextKey, prevKey, list)
        return data
    }
}
