/*
 * Suspend block that emits false into the view model's isRefreshing. invoke ignores its first
 * argument, builds a fresh instance through create with the given continuation and runs
 * invokeSuspend on it. If emit suspends, COROUTINE_SUSPENDED is returned, and the later resume
 * enters the label 1 branch, which only rethrows a failed result before returning Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.pririlor.internal

import com.branelor.pririlor.RoomsMenuViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class RoomsMenuEmitFalse(val model: RoomsMenuViewModel, completion: Continuation<Any?>?) :
    SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val instance = RoomsMenuEmitFalse(
            model,
            completion as Continuation<Any?>
        )
        return instance
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as RoomsMenuEmitFalse).invokeSuspend(
            Result.success(Unit)
        )
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val state = COROUTINE_SUSPENDED
        val l = label
        if (l != 0) {
            if (l != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            result.getOrThrow()
        } else {
            result.getOrThrow()
            val flag = model.isRefreshing
            // label is set before emit so that a resume after suspension skips the emit instead of
            // repeating it.
            label = 1
            if ((flag::emit as Function2<Boolean, Continuation<Unit>, Any?>)(
                    java.lang.Boolean.FALSE as Boolean,
                    this
                ) === state
            ) {
                return state
            }
        }
        return Unit
    }
}
