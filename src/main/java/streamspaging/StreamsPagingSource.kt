package streamspaging

/** The stream's paging source, under the name the streams paging branch builds. */
typealias StreamsPagingSource = app.media.stream.StreamPagingSource
