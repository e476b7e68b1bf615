/*
 * Holds a possibly null thread as a ThreadLookupResult success.
 */
package app.chat

import app.chat.model.ChatThread

data class ThreadResult(val data: ChatThread?) : ThreadLookupResult {
    override fun toString() = "Success(data=$data)"
}
