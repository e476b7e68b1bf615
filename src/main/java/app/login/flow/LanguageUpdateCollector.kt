/*
 * Records each language event and, for an UpdateLanguageEvent, applies that language's code as the
 * app-wide locale through AppCompatDelegate.
 */
package app.login.flow

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

class LanguageUpdateCollector {
    var value: LanguageEvent? = null

    fun collect(event: LanguageEvent) {
        this.value = event
        if (event is UpdateLanguageEvent) {
            val locale = LocaleListCompat.forLanguageTags(event.language.code)
            AppCompatDelegate.setApplicationLocales(locale)
        }
    }
}
