/*
 * Pairs a message id with its text content as a kind of MessageSelection.
 */
package app.chat.thread

class ChatMessage(
    val messageId: String,
    val content: String
) : MessageSelection()
