package app.subscriptions

import app.result.ErrorDetail
import app.socket.SubscriptionUtils
import app.socket.toFlagMap as flagMapOf
import com.branelor.auth.provider.z.migration.repository.remote.retrofit.models.SubscriptionFlagDTO
import domain.Subscriptions
import outcome.OperationOutcome

/** The client's product subscriptions and the user's language, on the server. */
interface SubscriptionSource {
    suspend fun loadSubscriptions(scopeId: Int): OperationOutcome<Subscriptions, ErrorDetail>
    suspend fun updateUserLocale(userId: String, localeCode: String): OperationOutcome<Unit, ErrorDetail>
}

/** A subscription's settings flags by name ([flagMapOf]). */
internal fun SubscriptionUtils.toFlagMap(flagsDto: List<SubscriptionFlagDTO>): Map<String, Boolean> = flagMapOf(flagsDto)
