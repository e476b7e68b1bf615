package livefeedmodel

/** An image of a live feed post: its address, alternative text and pixel size. */
data class LiveFeedAttachment(
    val id: Long,
    val url: String,
    val description: String,
    val width: Int,
    val height: Int,
)
