package common

import app.ui2.ScopedViewModel

/**
 * A [ScopedViewModel] driven by actions: the subclass gives its first state in [initialState] and
 * handles each action in [onAction]; [updateState] replaces the state and [sendEvent] passes
 * something on to the screen.
 */
abstract class ActionViewModel<State, Action> : ScopedViewModel<State, Action>() {

    abstract fun initialState(): State

    abstract fun onAction(action: Action)

    override fun createInitialState(): State = initialState()

    override fun handleAction(action: Action) = onAction(action)

    fun updateState(newState: State) {
        state.value = newState
    }

    /** Suspends until the screen's collectors have taken the event (no buffer). */
    suspend fun sendEvent(event: Any) {
        events.emit(event)
    }
}
