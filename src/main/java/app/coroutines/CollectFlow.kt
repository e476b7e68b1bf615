package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow

/** Collects [flow], handing each value to [action]. */
suspend fun <T> collectFlow(flow: Flow<T>, action: suspend (T) -> Unit) = flow.collect { action(it) }

/** Collects [flow], handing each value to a compiled suspend lambda (a value and its continuation). */
@JvmName("collectFlowCompiled")
suspend fun <T> collectFlow(flow: Flow<T>, action: Function2<T, Continuation<Unit>, Any?>) =
    flow.collect { value -> suspendCoroutineUninterceptedOrReturn<Any?> { action.invoke(value, it) } }
