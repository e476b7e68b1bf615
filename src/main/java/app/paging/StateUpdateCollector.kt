package app.paging

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

// Folds each value into the accumulator and emits the new accumulated value downstream.
class StateUpdateCollector(
    val accumulator: Ref.ObjectRef<Any?>,
    val operation: suspend (Any?, Any?) -> Any?,
    val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // The accumulator is updated before emitting, so the next value folds onto the value just
        // sent downstream.
        accumulator.element = operation.invoke(accumulator.element, value)
        downstream.emit(accumulator.element)
    }
}
