package notifications

/** One notification preference of the Rooms user: a channel of a service, on or off. */
data class NotificationPref(val service: String, val channel: String, val enabled: Boolean)
