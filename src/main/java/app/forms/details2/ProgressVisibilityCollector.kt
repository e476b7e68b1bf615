/*
 * Suspend function of a Boolean, built on the coroutine library's SuspendLambda, that makes the
 * fragment's progress indicator container visible while the value is true and GONE when it is
 * false. Each call goes through create, which makes a fresh instance holding the value, then runs
 * invokeSuspend at once; nothing suspends, so the call returns Unit immediately.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.forms.details2

import android.view.View
import com.branelor.media.sytalix.details.FormV2DetailsFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class ProgressVisibilityCollector(
    val fragment: FormV2DetailsFragment,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Boolean, Continuation<Unit>, Any?> {
    var loading = false

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val cont = ProgressVisibilityCollector(fragment, completion as Continuation<Any?>)
        cont.loading = value as Boolean
        return cont
    }

    override fun invoke(p1: Boolean, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as ProgressVisibilityCollector).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.throwOnFailure()
        val loading = loading
        with(fragment) {
            binding.progressIndicatorContainer.visibility =
                if (loading) View.VISIBLE else View.GONE
        }
        return Unit
    }
}
