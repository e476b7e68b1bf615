/*
 * The result data of the badge init query, whose nullable getUserBadges field subscribe reads.
 */
package app.badges.socket

import com.apollographql.apollo3.api.Query

data class UserBadgesData(
    val getUserBadges: BadgesData?
) : Query.Data {
    override fun toString(): String = "Data(getUserBadges=$getUserBadges)"
}
