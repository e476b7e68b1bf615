package app.badges2

/**
 * Unread badge count for one class, paired with the image source that draws it.
 */
data class Badge(
    val count: Int,
    val classId: String,
    val badgeType: ImageSource
)
