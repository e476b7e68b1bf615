package subscription

import api.SubscriptionApi
import app.result.ErrorDetail
import app.result.Failure
import app.result.Result
import app.result.Success
import app.state.Preferences

/**
 * The school's media and rooms subscriptions, read from the server: [invoke] gives the pair
 * (media, rooms), each with whether it is enabled on mobile.
 */
class Subscriptions(
    private val api: SubscriptionApi,
    private val preferences: Preferences
) {
    data class Subscription(val name: String, val enabled: Boolean)

    suspend operator fun invoke(): Result<Pair<Subscription, Subscription>> {
        val response = try {
            api.fetchSubscriptions(preferences.prefs.getInt(SCOPE_ID_KEY, 0))
        } catch (e: Exception) {
            return Failure(ErrorDetail.Unknown)
        }
        if (!response.isSuccessful) return Failure(ErrorDetail.Unknown)
        val subscriptions = response.body()?.subscriptions.orEmpty()
        fun find(name: String) = Subscription(
            name,
            subscriptions.firstOrNull { it.name == name }?.mobileEnabled == true
        )
        return Success(find(MEDIA) to find(ROOMS))
    }

    private companion object {
        const val SCOPE_ID_KEY = "default_school_client_id"
        const val MEDIA = "media"
        const val ROOMS = "rooms"
    }
}
