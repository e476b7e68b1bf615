package app.notifications3

import subscription.FailureReason

/**
 * A failed push-group subscription, with the reason why.
 */
data class Failure(
    val reason: FailureReason
)
