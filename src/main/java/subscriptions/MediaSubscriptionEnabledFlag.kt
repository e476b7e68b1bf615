package subscriptions

import app.result.Success
import subscription.Subscriptions

/**
 * Whether the school's media subscription (the one this settings screen's notification groups
 * belong to) is enabled on mobile; false when the subscriptions can't be read.
 */
class MediaSubscriptionEnabledFlag(
    private val subscriptions: Subscriptions
) : GetSubscriptionsEnabledFlagUseCase {

    override suspend fun invoke(): Boolean =
        (subscriptions() as? Success)?.value?.first?.enabled == true
}
