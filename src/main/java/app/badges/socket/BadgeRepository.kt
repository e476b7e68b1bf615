package app.badges.socket

import app.badges2.Badge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * The user's unread badges: the current list, the last update from the subscription, and the
 * calls that subscribe and reset a count.
 */
interface BadgeRepository {
    val messagesFlow: StateFlow<List<Badge>>

    val lastUpdateFlow: StateFlow<Badge?>

    suspend fun subscribe(coroutineScope: CoroutineScope)

    suspend fun executeMutation(classId: String, badgeType: String): Any?
}
