package app.login.flow

import com.branelor.auth.login.ui.TranslationsOnboardingViewModel
import kotlin.coroutines.Continuation

/**
 * The translations onboarding's language handlers (ViewModelFactoryProvider id 75): [kind] 0 takes
 * the user's language (which starts selected), 1 the app's language, 2 the language the user
 * picked; each emits the onboarding's state with it.
 */
class QuestionOptionsAdapter(
    private val model: TranslationsOnboardingViewModel,
    private val completion: Continuation<Unit>?,
    private val kind: Int,
) : suspend (LanguageEvent, EventEmitterLambda) -> Unit {
    override suspend fun invoke(event: LanguageEvent, emit: EventEmitterLambda) {
        val state = model.state.value
        emit(
            when (kind) {
                0 -> state.copy(userLocale = (event as UserLocaleReceived).userLocale, selectedLocale = event.userLocale)
                1 -> state.copy(appLocale = (event as AppLocaleReceived).appLocale)
                else -> state.copy(selectedLocale = (event as OnLanguageSelected).language)
            }
        )
    }
}
