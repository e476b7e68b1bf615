package app.notifications3
// TEMP
data class Failure(val reason: subscription.FailureReason)
