package subscriptions

import app.result.Failure
import app.result.Result
import app.result.Success
import app.rooms.info.RoomsInfoRepository
import app.rooms.model.RoomsUser
import auth.AuthRepository
import notifications.NotificationPref

/**
 * Whether the signed-in user gets Rooms notifications by email and by push, read afresh from their
 * notification preferences (GET v1/me).
 */
class GetSubscriptionsUseCase(
    private val roomsInfoRepository: RoomsInfoRepository,
    private val authRepository: AuthRepository,
) {
    data class Subscription(val channel: String, val subscribed: Boolean)

    data class Subscriptions(val email: Subscription, val push: Subscription)

    suspend operator fun invoke(): Result<Subscriptions> {
        val user = when (val result = roomsInfoRepository.fetchRoomsInfo(authRepository.userState.value.client)) {
            is Success<*> -> result.value as RoomsUser
            else -> return result as? Failure ?: Failure()
        }
        val prefs = user.notificationPreferences.filterIsInstance<NotificationPref>()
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
