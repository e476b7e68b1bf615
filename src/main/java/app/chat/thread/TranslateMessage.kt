package app.chat.thread

import app.events.ResultUtils

/**
 * Result naming the message to translate by id.
 */
data class TranslateMessage(
    val id: String,
) : ResultUtils()
