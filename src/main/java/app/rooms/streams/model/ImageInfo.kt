package app.rooms.streams.model

/** The picture of a stream post's author: its URL and the name that describes it. */
data class ImageInfo(
    @JvmField val imageUrl: String?,
    @JvmField val title: String?,
)
