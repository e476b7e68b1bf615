package app.events2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.LinkedHashMap

abstract class BaseEventViewModel<T> : ViewModel() {
    /**
     * Lazy so buildState(), an abstract call, is not made during base-class construction, before
     * subclass fields are set.
     */
    val backingState: MutableStateFlow<T> by lazy { MutableStateFlow(buildState()) }
    val state by lazy { backingState.asStateFlow() }
    abstract fun buildState(): T

    val eventFlow: MutableSharedFlow<Any> = MutableSharedFlow(replay = 1)
    val handlers: LinkedHashMap<Class<*>, (Any, (Any) -> Unit) -> Unit> = LinkedHashMap()
    val scope: Mutex = Mutex()

    /** A handler's new state, as handlers emit it ([updateState]). */
    @Suppress("UNCHECKED_CAST")
    open fun emit(newState: Any?) = updateState(newState as T)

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

    /**
     * Each event emitted on eventFlow runs the handler registered for its class; the flow is
     * collected for as long as the view model lives.
     */
    init {
        viewModelScope.launch {
            eventFlow.collect { event ->
                // A suspending handler (registered through [eventHandlers]) collects [events] itself.
                val handler: Any? = handlers[event::class.java]
                if (handler is Function2<*, *, *>) handlers[event::class.java]?.invoke(event) { newState -> updateState(newState as T) }
            }
        }
    }

    /**
     * The handlers by event class, as the DI code registers a handler that collects [events] itself
     * (the map [dispatchEvent] checks).
     */
    @Suppress("UNCHECKED_CAST")
    val eventHandlers: MutableMap<Class<*>, Any> get() = handlers as MutableMap<Class<*>, Any>

    /** The events [dispatchEvent] hands on. */
    val events: SharedFlow<Any> get() = eventFlow

    fun sendEvent(event: Any) = dispatchEvent(event)

    /**
     * Registers the handler for events of class [E]. Handlers run one at a time under [scope], in
     * viewModelScope.
     */
    inline fun <reified E : Any> on(noinline handler: suspend (E) -> Unit) {
        handlers[E::class.java] = { event, _ ->
            viewModelScope.launch { scope.withLock { handler(event as E) } }
        }
    }

    /** Replaces the state with [change] applied to the current one. */
    fun StateFlow<T>.update(change: T.() -> T) = updateState(value.change())
}
