package flows

import app.models.sections.FormQuestion
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Makes the state and event holders of the forms V2 details view model: a state starts with its
 * value; an event flow keeps [replay] events for late collectors and [extraBufferCapacity] more.
 */
object StateFlowFactory {
    fun create(initial: Any?): BooleanState = BooleanState(initial)

    fun createEventFlow(replay: Int, extraBufferCapacity: Int, onOverflow: Any?, defaults: Int): EventFlowEmitter =
        EventFlowEmitter(MutableSharedFlow(replay, extraBufferCapacity))
}

/**
 * A value that screens observe: the last value set, as a state flow. Read as a [value], it is the
 * form's questions that it holds (the forms V2 list's elements), or none.
 */
class BooleanState(initial: Any?) {
    private val state = MutableStateFlow(initial)
    val flow: StateFlow<Any?> = state.asStateFlow()
    val value: List<FormQuestion> get() = (state.value as? List<*>).orEmpty().filterIsInstance<FormQuestion>()
    fun setValue(value: Any?) {
        state.value = value
    }
}

/** One-shot events: each emitted event reaches the collectors that listen at that time. */
class EventFlowEmitter(private val events: MutableSharedFlow<Any?>) {
    val flow: SharedFlow<Any?> = events.asSharedFlow()
    fun tryEmit(event: Any?): Boolean = events.tryEmit(event)
    suspend fun emit(event: Any?) = events.emit(event)
}
