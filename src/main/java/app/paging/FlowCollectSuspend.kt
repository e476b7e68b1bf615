/*
 * Runs as a two-argument suspend block whose first argument is a FlowCollector. invoke builds a
 * fresh copy through create, which stores the collector in spilledCollector. invokeSuspend then
 * emits initial and collects upstream through a StateUpdateCollector that shares one Ref
 * accumulator.
 */
package app.paging

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits the initial value, then the running accumulation of every upstream value.
class FlowCollectSuspend(
    val initial: Any?,
    val upstream: Flow<Any?>,
    val operation: suspend (Any?, Any?) -> Any?,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<FlowCollector<Any?>, Continuation<Any?>, Any?> {

    /**
     * Holds the collector passed to create; invokeSuspend casts it back, so it must be set before
     * the body runs.
     */
    var spilledCollector: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val block = FlowCollectSuspend(initial, upstream, operation, completion as Continuation<Any?>)
        block.spilledCollector = value
        return block as Continuation<Unit>
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val collector = spilledCollector as FlowCollector<Any?>
        // The Ref starts at initial, so the first upstream value folds onto it: with initial 0,
        // addition as the operation and upstream 1, 2, the collector sees 0, 1, 3.
        val ref = Ref.ObjectRef<Any?>()
        ref.element = initial
        collector.emit(initial)
        upstream.collect(StateUpdateCollector(ref, operation, collector))
        return Unit
    }

    override fun invoke(p1: FlowCollector<Any?>, p2: Continuation<Any?>): Any? =
        (create(p1, p2) as FlowCollectSuspend).invokeSuspend(Result.success(Unit))
}
