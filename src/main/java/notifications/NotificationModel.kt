package notifications

/** One received notification as the inbox shows it. */
data class NotificationModel(
    val id: Long,
    val title: String,
    val body: String,
    val timeAgo: String,
)
