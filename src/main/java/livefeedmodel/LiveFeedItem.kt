package livefeedmodel

/**
 * A live feed post as the list shows it: author ([title]) and avatar, how long ago ([subtitle]),
 * the post text ([description]) and its images.
 */
data class LiveFeedItem(
    val id: Long,
    val title: String,
    val subtitle: String,
    val description: String,
    val avatarUrl: String,
    val initials: String,
    val images: List<String>,
    val attachments: List<LiveFeedAttachment>,
)
