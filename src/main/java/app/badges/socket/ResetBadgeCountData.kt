package app.badges.socket

import com.apollographql.apollo3.api.Operation

/**
 * Result of the reset mutation; null when the response has no such field.
 */
data class ResetBadgeCountData(
    val resetBadgeCount: BadgeTypeData?
) : Operation.Data
