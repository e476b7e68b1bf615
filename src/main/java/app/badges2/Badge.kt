package app.badges2

/**
 * Unread badge count for one class and one kind of content.
 */
data class Badge(
    val count: Int,
    val classId: String,
    val badgeType: BadgeType
)
