/*
 * Runs RoomsMenuLaunchSuspend whenever the fragment's view lifecycle is at least STARTED, using
 * repeatOnLifecycle. invoke creates a fresh instance through create and starts invokeSuspend,
 * whose label 0 branch makes the call. repeatOnLifecycle suspends this block until the lifecycle
 * is destroyed; after that, the label 1 branch only rethrows a failure and returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.pririlor.internal

import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.LifecycleOwner
import com.branelor.pririlor.RoomsMenuFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class RoomsMenuStartedCollector(val fragment: RoomsMenuFragment, completion: Continuation<Any?>?) :
    SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val instance = RoomsMenuStartedCollector(
            fragment,
            completion as Continuation<Any?>
        )
        return instance
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as RoomsMenuStartedCollector).invokeSuspend(
            Result.success(Unit)
        )
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val state = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.getOrThrow()
                // viewLifecycleOwner ties the work to the fragment's view rather than to the
                // fragment, and it throws if read while the fragment has no view.
                val owner = fragment.viewLifecycleOwner
                val startedState = androidx.lifecycle.Lifecycle.State.STARTED
                // repeatOnLifecycle launches this block again each time STARTED is reached and
                // cancels it when the lifecycle falls below STARTED.
                val block = RoomsMenuLaunchSuspend(
                    fragment,
                    null
                )
                label = 1
                if ((LifecycleOwner::repeatOnLifecycle as Function4<Any?, Any?, Any?, Any?, Any?>)(
                        owner,
                        startedState,
                        block,
                        this
                    ) === state
                ) {
                    return state
                }
            }

            1 -> {
                result.getOrThrow()
            }

            else -> throw IllegalStateException(
                "call to 'resume' before 'invoke' with coroutine"
            )
        }
        return Unit
    }
}
