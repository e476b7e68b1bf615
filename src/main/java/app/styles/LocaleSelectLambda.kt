/*
 * Click handler that reports a locale choice as an OnLanguageSelected event.
 */
package app.styles

import app.login.flow.LanguageEvent
import app.login.flow.OnLanguageSelected
import app.login.flow.TranslationsOnboardingState

internal class LocaleSelectLambda(
    private val onSelect: (LanguageEvent) -> Unit,
    private val state: TranslationsOnboardingState,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        // Index 0 picks the user locale and any other index picks the app locale, both read from
        // the captured state when the click happens.
        val lang = when(index) {
            0 -> state.userLocale
            else -> state.appLocale
        }
        onSelect(OnLanguageSelected(lang))
    }
}
