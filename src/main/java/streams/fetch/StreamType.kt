package streams.fetch

/** The stream filter sent as the `type` of a stream request; the names are the wire values. */
enum class StreamType {
    STREAM_TYPE_UNSPECIFIED,
    STREAM_TYPE_ANNOUNCEMENT,
    STREAM_TYPE_CLASSWORK,
}
