/*
 * Loads pages of class stream posts for the paging library. Each load picks a backend filter from
 * the list type and asks one of the two services for one page by token. It maps every post through
 * the mapper and turns the page's tokens into paging keys. A failed fetch becomes a
 * LoadResult.Error.
 */
package app.media.stream

import app.classwork.list.PostMapper
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.result.Success
import model.StreamListType
import stream.StreamUiModel
import streams.fetch.StreamType
import streams.fetch.StreamsPage
import streams.fetch.StreamsService
import java.lang.Exception

class StreamPagingSource(
    val getStreamsUseCase: StreamsService,
    val getClassworkUseCase: StreamsService,
    val mapper: PostMapper,
    val listType: StreamListType,
    val classId: String
) : PagingSource<String, StreamUiModel>() {
    /**
     * Returning null makes a refresh start again from the first page instead of near the last
     * viewed position.
     */
    override fun getRefreshKey(state: PagingState<String, StreamUiModel>): String? {
        return null
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, StreamUiModel> {
        // A null key means the first page, which is sent to the service as an empty token.
        val token = params.key ?: ""

        val selectedFilter = when (listType) {
            StreamListType.ALL_POSTS -> StreamType.STREAM_TYPE_UNSPECIFIED
            StreamListType.ANNOUNCEMENTS -> StreamType.STREAM_TYPE_ANNOUNCEMENT
            StreamListType.CLASSWORK -> StreamType.STREAM_TYPE_CLASSWORK
        }

        val result = when (selectedFilter) {
            // Classwork goes to the classwork service with a fixed published filter instead of the
            // enum's name.
            StreamType.STREAM_TYPE_CLASSWORK -> {
                getClassworkUseCase.fetchStreamsOfType(
                    types = "FILTER_PUBLISHED",
                    token = token,
                    pageSize = params.loadSize,
                    classId = classId
                )
            }
            else -> {
                getStreamsUseCase.fetchStreamsOfType(
                    types = selectedFilter.name,
                    token = token,
                    pageSize = params.loadSize,
                    classId = classId
                )
            }
        }

        if (result !is Success<*>) {
            val exception = Exception()
            return LoadResult.Error(exception)
        }

        val payload = (result as Success<*>).value as StreamsPage?
        val list = payload?.streams?.map { mapper.mapPost(it) } ?: emptyList()
        // ifEmpty turns an empty token into null, which the paging library reads as no more pages
        // on that side.
        val nextKey = payload!!.previousToken.ifEmpty { null }
        val prevKey = payload.nextToken.ifEmpty { null }

        // Page(data, prevKey, nextKey): the previous token keys the page before, the next token the
        // page after.
        val data = LoadResult.Page(list, nextKey, prevKey)
        return data
    }
}
