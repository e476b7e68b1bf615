package app.chat.thread

import app.actions.ThreadAction

/**
 * Result naming the message to translate by id.
 */
data class TranslateMessage(
    val id: String,
) : ThreadAction()
