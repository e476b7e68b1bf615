package app.login.handlers

import app.login.flow.EventEmitterLambda
import app.login.flow.HideDialog
import com.branelor.auth.login.ui.TranslationsOnboardingViewModel
import kotlin.coroutines.Continuation

/** The translations onboarding's close handler (ViewModelFactoryProvider id 75): the dialog no longer shows. */
class HideDialogAction(
    private val model: TranslationsOnboardingViewModel,
    private val completion: Continuation<Unit>?,
) : suspend (HideDialog, EventEmitterLambda) -> Unit {
    override suspend fun invoke(event: HideDialog, emit: EventEmitterLambda) = emit(model.state.value.copy(showDialog = false))
}
