package app.media.stream

import app.classwork.list.PostMapper
import model.StreamListType
import streams.fetch.StreamsService

/**
 * Holds the inputs for building a StreamPagingSource. classId and listType are mutable so they can
 * change between sources.
 */
class StreamPagingSourceFactory(
    val mapper: PostMapper,
    val getStreamsUseCase: StreamsService,
    val getClassworkUseCase: StreamsService
) {
    // Keeps track of the current stream source
    var currentStreamSource: StreamPagingSource? = null

    /** The current source, under the name the stream's view model reads it by. */
    val currentSource: StreamPagingSource? get() = currentStreamSource
    val dataSource: StreamPagingSource? get() = currentStreamSource

    var classId: String = ""

    // Current filter of the stream list
    var listType: StreamListType = StreamListType.ALL_POSTS

    /** A new source for the current class and filter; it becomes the current source. */
    fun create(): StreamPagingSource =
        StreamPagingSource(getStreamsUseCase, getClassworkUseCase, mapper, listType, classId)
            .also { currentStreamSource = it }
}
