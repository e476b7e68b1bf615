/*
 * Wraps the view model's add method as a plain function value, so each LanguageEvent passed in is
 * forwarded unchanged.
 */
package app.styles

import app.login.flow.LanguageEvent
import com.branelor.auth.login.ui.TranslationsOnboardingViewModel

class AddTranslationReference(
    private val onboardingViewModel: TranslationsOnboardingViewModel
) : Function1<LanguageEvent, Unit> {
    override fun invoke(p0: LanguageEvent) {
        onboardingViewModel.add(p0)
    }
}
