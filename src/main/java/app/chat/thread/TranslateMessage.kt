package app.chat.thread

import app.actions.ThreadAction

/**
 * Result naming the message to translate by id.
 */
data class TranslateMessage(
    val id: String,
) : ThreadAction() {
    /** The message's id, under the name the translation's coroutines read it by. */
    val messageId: String get() = id
}
