/*
 * Adapts a view model into a one-argument function, forwarding each call to one of two handlers.
 */
package app.login.flow

import androidx.lifecycle.ViewModel
import app.events2.BaseEventViewModel
import com.branelor.auth.login.ui.LanguageSelectionViewModel

class ActionDispatchReference(
    private val kind: Int,
    private val receiver: ViewModel,
) : (Any?) -> Unit {
    override operator fun invoke(arg: Any?) {
        // Kind 0 requires a LanguageSelectionViewModel receiver and a LanguageAction argument;
        // other kinds use the event dispatch.
        if (kind == 0) {
            (receiver as LanguageSelectionViewModel).handleAction(arg as LanguageAction)
        } else {
            dispatch(arg)
        }
    }

    fun dispatch(arg: Any?) = (receiver as BaseEventViewModel<*>).dispatchEvent(arg as Any)
}
