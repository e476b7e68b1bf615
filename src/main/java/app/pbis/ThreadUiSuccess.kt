/*
 * Carries a ChatThread as a successful ThreadUiResult, printed as Success(threadUI=...).
 */
package app.pbis

import app.chat.model.ChatThread

internal data class ThreadUiSuccess(
    val threadUI: ChatThread,
) : ThreadUiResult {
    override fun toString(): String = "Success(threadUI=$threadUI)"
}
