/*
 * Presents a BadgeRepository as a BadgesNotifier. It passes the repository's badge and update
 * flows on as they are, derives the unread badges and the unread total from the list, and keeps a
 * separate unread count that only the app sets. connect suspends inside the repository's
 * subscribe. markAsSeen and refresh both launch the same mutation on the IO dispatcher. disconnect
 * depends on the repository being a BadgeSubscriptionClient whose subscribe has already stored a
 * socket and a subscription id.
 */
package app.badges.socket

import com.branelor.badges.remote.models.BadgeSubscriptionDisconnectCommand
import com.google.gson.Gson
import app.badges2.Badge
import badges.BadgesNotifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

class BadgeSubscriptionManager(val badgeRepository: BadgeRepository) : BadgesNotifier {
    override val messages = badgeRepository.messagesFlow
    val lastUpdate = badgeRepository.lastUpdateFlow

    override val badges: Flow<List<Badge>> get() = messages

    override val updates: Flow<Badge?> get() = lastUpdate

    /**
     * The badges that still count something unread.
     */
    override val newBadges: Flow<List<Badge>?> = messages.map { badges -> badges.filter { it.count > 0 } }

    /**
     * The unread total over every class and kind, as the subscription reports it.
     */
    override val badgeCount: Flow<Int> = messages.map { badges -> badges.sumOf { it.count } }

    /**
     * Not derived from the badge list; update is its only writer.
     */
    private val unreadMessagesState = MutableStateFlow(0)

    /**
     * The unread message count that the app itself last reported through [update].
     */
    val unreadMessages: StateFlow<Int> = unreadMessagesState

    /**
     * Loads the badges and listens to the subscription until the socket closes or the caller's
     * coroutine is cancelled.
     */
    override suspend fun connect() = coroutineScope {
        // The repository gets this coroutineScope as its scope, so any coroutines it launches
        // there must finish before connect returns.
        badgeRepository.subscribe(this)
    }

    override fun update(count: Int) {
        unreadMessagesState.value = count
    }

    /**
     * Returns at once. The mutation runs in the caller's scope on the IO dispatcher, and a failure
     * is only logged, so the caller never receives a result or an error.
     */
    fun subscribe(classId: String, badgeType: String, scope: CoroutineScope) {
        scope.launch(Dispatchers.IO) {
            try {
                badgeRepository.executeMutation(classId, badgeType)
            } catch (e: Exception) {
                Timber.d("Error Occurred", e)
            }
        }
    }

    /**
     * Sends exactly the same mutation as refresh; neither one edits the local list, which changes
     * only through the repository's flows.
     */
    override fun markAsSeen(classId: String, badgeType: String, scope: CoroutineScope) =
        subscribe(classId, badgeType, scope)

    override fun refresh(classId: String, badgeType: String, scope: CoroutineScope) =
        subscribe(classId, badgeType, scope)

    override fun disconnect() {
        // Works only when the repository is a BadgeSubscriptionClient; any other implementation
        // makes this cast throw ClassCastException.
        val client = badgeRepository as BadgeSubscriptionClient
        // The disconnect command is sent only if subscribe has set a subscription id and a socket
        // is still held.
        client.subscriptionId?.let { id ->
            client.socket?.sendCommand(
                Gson().toJson(
                    BadgeSubscriptionDisconnectCommand(
                        subscriptionId = id.toString()
                    )
                )
            )
        }
        client.socket?.onDestroy()
        // With the socket cleared, a second disconnect sends nothing and destroys nothing.
        client.socket = null
    }
}
