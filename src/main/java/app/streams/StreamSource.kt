package app.streams

/** The stream's paging-source factory, under the name the DI code builds it by (id 66). */
typealias StreamSource = app.media.stream.StreamPagingSourceFactory
