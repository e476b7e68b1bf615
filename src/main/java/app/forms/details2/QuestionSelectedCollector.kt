/*
 * Suspend function that, for each SelectedQuestion it receives, navigates from the form details
 * fragment to the question screen with the current form and the item's id and position as strings.
 * Like ProgressVisibilityCollector, create stores the value in a fresh instance and invoke runs
 * invokeSuspend on it at once, returning Unit without suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.forms.details2

import androidx.navigation.fragment.findNavController
import com.branelor.media.sytalix.details.FormV2DetailsFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class QuestionSelectedCollector(
    val fragment: FormV2DetailsFragment,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<SelectedQuestion, Continuation<Unit>, Any?> {
    var item: SelectedQuestion? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val cont = QuestionSelectedCollector(fragment, completion as Continuation<Any?>)
        cont.item = value as SelectedQuestion
        return cont
    }

    override fun invoke(p1: SelectedQuestion, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as QuestionSelectedCollector).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.throwOnFailure()
        // On the invoke path, create always sets item before invokeSuspend runs, so the non-null
        // assertion holds there.
        val item = item!!
        with(fragment) {
            // Navigation happens on every emission; for example, item id 12 at position 3 becomes
            // the arguments "12" and "3".
            fragment.findNavController().navigate(
                QuestionDirections(
                    navArgs.form,
                    item.id.toString(),
                    item.position.toString()
                )
            )
        }
        return Unit
    }
}
