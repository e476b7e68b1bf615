/*
 * Fetches wards through getCurrentWardUseCase and stores the ward's id in the view model's wardId.
 * invoke makes a fresh instance via create and runs invokeSuspend; if getWards suspends, the
 * resume delivers its result to the label 1 branch. A Failure outcome is dropped with no state
 * change. A Success updates wardId, and any other Outcome type throws
 * NoWhenBranchMatchedException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.pririlor.internal

import com.branelor.pririlor.RoomsMenuViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import app.result.Failure
import results.Outcome
import app.result.Success
import app.wards.WardsUseCases
import app.rooms.model.Ward

class RoomsMenuResultCollector(val model: RoomsMenuViewModel, completion: Continuation<Any?>?) :
    SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val instance = RoomsMenuResultCollector(
            model,
            completion as Continuation<Any?>
        )
        return instance
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as RoomsMenuResultCollector).invokeSuspend(
            Result.success(Unit)
        )
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val state = COROUTINE_SUSPENDED
        val viewModel = model
        val value: Any?
        when (label) {
            0 -> {
                result.getOrThrow()
                val useCase = viewModel.getCurrentWardUseCase
                label = 1
                // getWards is called as a suspend function with this block as its continuation;
                // its return is either the outcome or COROUTINE_SUSPENDED.
                value = (useCase::getWards as Function1<Any?, Any?>)(this)
                if (value === state) {
                    return state
                }
            }

            1 -> {
                value = result.getOrThrow()
            }

            else -> throw IllegalStateException(
                "call to 'resume' before 'invoke' with coroutine"
            )
        }
        val outcome = value as Outcome
        val unit = Unit
        if (outcome !is Failure) {
            if (outcome !is Success) {
                throw NoWhenBranchMatchedException()
            }
            // Success data is cast to Ward; any other data type throws ClassCastException before
            // wardId changes.
            val ward = outcome.data as Ward
            viewModel.wardId.value = ward.id
            Success(unit)
        }
        return unit
    }
}
