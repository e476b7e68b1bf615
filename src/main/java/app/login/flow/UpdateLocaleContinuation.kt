package app.login.flow

import app.locale2.GetCurrentLocaleUseCase
import com.branelor.auth.login.ui.TranslationsOnboardingViewModel
import java.util.Locale

/**
 * Calls the locale use case twice, so code and display name come from separate reads and could
 * differ if the locale changes between them.
 */
internal suspend fun updateLocaleContinuation(viewModel: TranslationsOnboardingViewModel, localeFetcher: GetCurrentLocaleUseCase) {
    viewModel.dispatchEvent(
        AppLocaleReceived(
            Locale(localeFetcher.getCurrentLocale().code, localeFetcher.getCurrentLocale().displayName)
        )
    )
}
