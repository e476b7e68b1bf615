/*
 * Emits a MessageSentEvent carrying "Enter Groups" and false into the model's menu state.
 */
package app.ui2

import com.branelor.core.ui.SharedMenuViewModel
import events.MessageSentEvent

suspend fun SharedMenuEnterGroupsCoroutine(model: SharedMenuViewModel) {
    model.mutableMenuState.emit(MessageSentEvent("Enter Groups", false))
}
