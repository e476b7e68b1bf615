package app.login.flow

import app.locale2.GetCurrentLocaleUseCase
import com.branelor.auth.login.ui.TranslationsOnboardingViewModel
import java.util.Locale

/** The app's language (its code, as a language tag) as the onboarding's app locale. */
internal suspend fun updateLocaleContinuation(viewModel: TranslationsOnboardingViewModel, localeFetcher: GetCurrentLocaleUseCase) {
    viewModel.dispatchEvent(
        AppLocaleReceived(
            Locale.forLanguageTag(localeFetcher.getCurrentLocale().code)
        )
    )
}
