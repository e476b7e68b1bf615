/*
 * Runs the badge client's subscribe in the given scope, reached through the manager's repository.
 */
package app.badges.socket

import kotlinx.coroutines.CoroutineScope

class SubscribeLambda(
    private val badgeSubscriptionManager: BadgeSubscriptionManager
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        (badgeSubscriptionManager.badgeRepository as BadgeSubscriptionClient).subscribe(scope)
    }
}
