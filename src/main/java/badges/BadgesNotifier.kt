package badges

import app.badges2.Badge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The unread badges of the user's classes as the Rooms screens read them: the current list, each
 * update the subscription pushes, the totals, and the calls that reset a class's count. The
 * badge subscription (app.badges.socket.BadgeSubscriptionManager) is what the app builds for it.
 */
interface BadgesNotifier {
    /** The current badges, one per class and kind. */
    val messages: StateFlow<List<Badge>>

    /** The same badges, as the class menu reads them. */
    val badges: Flow<List<Badge>>

    /** Each badge the subscription last pushed; null before the first. */
    val updates: Flow<Badge?>

    /** The badges that still count something unread. */
    val newBadges: Flow<List<Badge>?>

    /** The unread total over every class and kind. */
    val badgeCount: Flow<Int>

    /** Loads the badges and follows the subscription until the caller is cancelled. */
    suspend fun connect()

    /** The unread message count the app itself reports. */
    fun update(count: Int)

    /** Resets the count of [badgeType] in class [classId] once its content has been seen. */
    fun markAsSeen(classId: String, badgeType: String, scope: CoroutineScope)

    /** Resets the count of [badgeType] in class [classId] after its list is loaded again. */
    fun refresh(classId: String, badgeType: String, scope: CoroutineScope)

    /** Stops the subscription and closes its socket. */
    fun disconnect()
}
