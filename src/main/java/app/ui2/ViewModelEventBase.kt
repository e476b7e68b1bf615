/*
 * Base ViewModel that publishes one-off navigation and dismiss events through a shared flow. It
 * launches each emit in viewModelScope so that callers need not suspend.
 */
package app.ui2

import androidx.navigation.NavDirections
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.branelor.core.ui.ViewSideEffect
import events.MessageSentEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import u5.ClearEvent
import u5.NavigateEvent

abstract class ViewModelEventBase : ViewModel() {

    /**
     * With no replay and no buffer, emit waits for every current collector, and an event sent
     * while nobody collects is lost.
     */
    val events = MutableSharedFlow<Any>()

    /**
     * Effects for the screen (an error dialog); like events, no replay or buffer.
     */
    val baseState = MutableSharedFlow<ViewSideEffect>()

    fun navigate(direction: NavDirections) {
        // The launched coroutine is cancelled with the ViewModel, so an emit still waiting on a
        // slow collector at that point never completes.
        viewModelScope.launch {
            events.emit(MessageSentEvent(NavigateEvent(direction), false))
        }
    }

    fun emitDismiss() {
        viewModelScope.launch {
            events.emit(MessageSentEvent(ClearEvent, false))
        }
    }
}
