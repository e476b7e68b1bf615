package notifications

/** One notification channel of one service (e.g. rooms/push) and whether the user has it on. */
data class NotificationPref(
    val service: String,
    val channel: String,
    val enabled: Boolean,
)
