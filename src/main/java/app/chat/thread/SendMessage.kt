package app.chat.thread

import app.events.ResultUtils

/**
 * Result carrying the text of a message to send.
 */
data class SendMessage(
    val message: String,
) : ResultUtils()
