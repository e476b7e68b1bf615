/*
 * Holds the user, app and selected locales plus whether the dialog shows; toString lists each
 * field explicitly.
 */
package app.login.flow

import java.util.Locale

data class TranslationsOnboardingState(
    val userLocale: Locale,
    val appLocale: Locale,
    val selectedLocale: Locale,
    val showDialog: Boolean
) {
    override fun toString(): String {
        return "TranslationsOnboardingState(userLocale=$userLocale, appLocale=$appLocale, selectedLocale=$selectedLocale, showDialog=$showDialog)"
    }
}
