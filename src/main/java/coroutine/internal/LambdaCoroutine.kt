/*
 * Runs a suspend block as a two-step state machine. The first resume calls the block with the
 * stored receiver and this continuation. If the block suspended, the second resume returns its
 * result. Any later resume throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutine.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

/**
 * Coroutine continuation that runs a suspend lambda with a receiver and returns its result.
 */
internal class LambdaCoroutine(
    val androidId: Any?,
    completion: Continuation<Any?>,
    val block: (Any?, Continuation<Any?>) -> Any?,
) : RestrictedContinuationImpl(completion) {
    private var state = 0

    override fun invokeSuspend(result: Result<Any?>): Any? = when (state) {
        0 -> {
            state = 1
            // A failure passed to the first resume is rethrown before the block runs.
            result.getOrThrow()
            block(androidId, this)
        }
        1 -> {
            state = 2
            result.getOrThrow()
        }
        else -> throw IllegalStateException("This coroutine had already completed".toString())
    }
}
