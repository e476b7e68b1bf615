/*
 * Thread action carrying the text of a message to send.
 */
package app.chat.thread

import app.actions.ThreadAction

data class SendMessage(
    val message: String,
) : ThreadAction()
