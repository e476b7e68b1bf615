/*
 * A failed user fetch is passed back as it is; on success both channel flags come from one
 * filtered list of the user's preferences.
 */
package subscriptions

import app.result.Failure
import app.result.Result
import app.result.Success
import notifications.NotificationPref
import user.GetRoomsUserUseCase

/**
 * Whether the signed-in user gets Rooms notifications by email and by push, read afresh from their
 * notification preferences (GET v1/me).
 */
class GetSubscriptionsUseCase(private val getRoomsUser: GetRoomsUserUseCase) {
    data class Subscription(val channel: String, val subscribed: Boolean)

    data class Subscriptions(val email: Subscription, val push: Subscription)

    suspend operator fun invoke(): Result<Subscriptions> {
        val user = when (val result = getRoomsUser.getCurrentUser()) {
            is Success -> result.value
            is Failure -> return result
        }
        /**
         * Entries of any other type are dropped before matching.
         */
        val prefs = user.notificationPreferences.filterIsInstance<NotificationPref>()
        /**
         * True only when some enabled preference has service rooms and this channel; no match, as
         * with an empty list, gives false.
         */
        fun channel(name: String) = Subscription(
            name,
            prefs.any { it.service == ROOMS && it.channel == name && it.enabled }
        )
        return Success(Subscriptions(email = channel(EMAIL), push = channel(PUSH)))
    }

    private companion object {
        const val ROOMS = "rooms"
        const val EMAIL = "email"
        const val PUSH = "push"
    }
}
