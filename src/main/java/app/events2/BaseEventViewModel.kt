package app.events2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import java.util.LinkedHashMap

abstract class BaseEventViewModel<T> : ViewModel() {
    /**
     * Lazy so buildState(), an abstract call, is not made during base-class construction, before
     * subclass fields are set.
     */
    val backingState: MutableStateFlow<T> by lazy { MutableStateFlow(buildState()) }
    val state = backingState.asStateFlow()
    abstract fun buildState(): T

    val eventFlow: MutableSharedFlow<Any> = MutableSharedFlow(replay = 1)
    val handlers: LinkedHashMap<Class<*>, (Any, (Any) -> Unit) -> Unit> = LinkedHashMap()
    val scope: Mutex = Mutex()

    fun updateState(newState: T) {
        // Equal states are dropped here, although StateFlow would skip them anyway.
        if (newState == state.value) return
        backingState.value = newState
    }

    fun dispatchEvent(event: Any) {
        val eventName = event::class.java
        // Only the exact runtime class is looked up, so an event whose type is a subclass of a
        // registered type still throws.
        if (!handlers.containsKey(eventName)) {
            throw Exception(
                "add(${eventName.name}) was called without a registered event handler." +
                    "Make sure to register a handler via on<${eventName.name}>((event, emit) {...})"
            )
        }
        // With replay = 1 the latest event is replayed to each new collector.
        viewModelScope.launch { eventFlow.emit(event) }
    }
}
