/*
 * Calls the subscription API and turns its responses into OperationOutcome values.
 * loadSubscriptions fetches the list for a scope and splits it into the "media" entry, the "rooms"
 * entry and all others, mapping each entry's settings through SubscriptionUtils.toFlagMap.
 * updateUserLocale wraps a locale code in a user update body and sends it. Both methods return
 * Failure(ErrorDetail) when the call throws or the response is unsuccessful, and Success
 * otherwise.
 */
package app.subscriptions

import api.SubscriptionApi
import com.branelor.auth.provider.repository.models.LocaleAttribute
import com.branelor.auth.provider.repository.models.UpdateUserDTO
import com.branelor.auth.provider.repository.models.UserDTO
import domain.Subscription
import domain.Subscriptions
import app.socket.SubscriptionUtils
import app.result.ErrorDetail
import app.result.Failure
import outcome.OperationOutcome
import app.result.Success
import app.extensions.isTrue

internal class SubscriptionRepository(
    private val api: SubscriptionApi,
    private val mapper: SubscriptionUtils,
) : SubscriptionSource {

    override suspend fun loadSubscriptions(scopeId: Int): OperationOutcome<Subscriptions, ErrorDetail> {
        val response = try {
            api.fetchSubscriptions(scopeId)
        } catch (e: Exception) {
            return Failure(ErrorDetail)
        }
        if (!response.isSuccessful) return Failure(ErrorDetail)
        // A missing body or list yields an empty list, so media and rooms are then built with
        // empty settings and mobileEnabled false.
        val list = response.body()?.subscriptions.orEmpty()

        // "media" counts as enabled whenever it is present at all
        val mediaDto = list.firstOrNull { it.name == "media" }
        val mediaSub = Subscription(
            settings = mediaDto?.settings?.let { mapper.toFlagMap(it) } ?: emptyMap(),
            mobileEnabled = mediaDto != null,
        )

        val roomsDto = list.firstOrNull { it.name == "rooms" }
        // Unlike media, rooms is enabled only when its mobileEnabled field is true as judged by
        // isTrue.
        val roomsSub = Subscription(
            settings = roomsDto?.settings?.let { mapper.toFlagMap(it) } ?: emptyMap(),
            mobileEnabled = roomsDto?.mobileEnabled.isTrue(),
        )

        // Entries with a null name are dropped; the rest get mobileEnabled false whatever the
        // response says.
        val others = list.filter { it.name != "media" && it.name != "rooms" }.mapNotNull { dto ->
            dto.name?.let { Subscription(settings = dto.settings?.let { s -> mapper.toFlagMap(s) } ?: emptyMap(), mobileEnabled = false) }
        }

        return Success(Subscriptions(mediaSub, roomsSub, others))
    }

    override suspend fun updateUserLocale(userId: String, localeCode: String): OperationOutcome<Unit, ErrorDetail> {
        val body = UpdateUserDTO(
            UserDTO(
                "users",
                userId,
                LocaleAttribute(localeCode),
            ),
        )
        val response = try {
            api.updateUser(userId, body)
        } catch (e: Exception) {
            return Failure(ErrorDetail)
        }
        if (!response.isSuccessful) return Failure(ErrorDetail)
        return Success(Unit)
    }
}
