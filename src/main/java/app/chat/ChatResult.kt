/*
 * Holds a found chat as a ChatLookupResult, printed as Success(chat=...).
 */
package app.chat

import app.chat.model.Chat

data class ChatResult(val chat: Chat) : ChatLookupResult {
    override fun toString() = "Success(chat=$chat)"
}
