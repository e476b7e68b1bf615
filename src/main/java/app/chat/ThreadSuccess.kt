/*
 * Holds a non-null thread as a ThreadResultType success.
 */
package app.chat

import app.chat.model.ChatThread

data class ThreadSuccess(val data: ChatThread) : ThreadResultType {
    override fun toString() = "Success(data=$data)"
}
