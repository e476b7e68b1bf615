package observers

import androidx.lifecycle.Observer
import events.MessageSentEvent

/**
 * Hands each value of a screen's LiveData to [action] ([type] names the screen: 23 events). A
 * one-shot [MessageSentEvent] is unwrapped and handed out only once; other values, null included,
 * go to the action as they are.
 */
class AppEventObserver(val type: Int, private val action: (Any?) -> Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (value is MessageSentEvent<*>) {
            val content = value.getContentIfNotHandled() ?: return
            action(content)
        } else {
            action(value)
        }
    }
}
