package app.util

/**
 * Picks which of a socket's commands are sent again on a keep-alive. Index 0 is the connection
 * init; the others are subscriptions.
 */
fun Int.shouldSend(): Boolean = this > 0

/** The connection init alone is sent again when the subscriptions are not. */
fun Int.shouldSendAlt(): Boolean = this == 0
