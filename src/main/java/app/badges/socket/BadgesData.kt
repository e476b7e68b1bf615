package app.badges.socket

/**
 * The user's badges as the init query returns them: [badges] is the JSON string of counts per
 * class.
 */
data class BadgesData(
    val badges: Any?,
    val classId: String?,
    val clientId: String,
    val totalBadges: Int?,
    val userId: String
)
