package app.badges.socket

import com.apollographql.apollo3.api.Mutation

/**
 * Result of the reset mutation; null when the response has no such field.
 */
data class ResetBadgeCountData(
    val resetBadgeCount: BadgeTypeData?
) : Mutation.Data
