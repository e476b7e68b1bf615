package app.badges.socket

import com.branelor.badges.remote.models.BadgeSubscriptionDisconnectCommand
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class BadgeSubscriptionManager(val badgeRepository: BadgeRepository) {
    val messages = badgeRepository.messagesFlow
    val lastUpdate = badgeRepository.lastUpdateFlow

    fun subscribe(classId: String, badgeType: String, scope: CoroutineScope) {
        // Runs on the IO dispatcher; failures are only logged and the result is dropped.
        scope.launch(Dispatchers.IO) {
            try {
                badgeRepository.executeMutation(classId, badgeType)
            } catch (e: Exception) {
                Timber.d("Error Occurred", e)
            }
        }
    }

    /**
     * Sends the stop command only if a subscription id exists, then closes and clears the socket;
     * the id itself is kept.
     */
    fun disconnect() {
        val client = badgeRepository as BadgeSubscriptionClient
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
        client.socket = null
    }
}
