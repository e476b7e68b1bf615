package app.badges.socket

/**
 * One class's badge of one type after a reset: [badges] is the JSON string of its counts.
 */
data class BadgeTypeData(
    val badgeType: String,
    val badges: Any?,
    val classId: String,
    val clientId: String,
    val userId: String
)
