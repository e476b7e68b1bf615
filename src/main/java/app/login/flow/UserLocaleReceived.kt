/*
 * A LanguageEvent carrying the user's locale, which its toString prints.
 */
package app.login.flow

import java.util.Locale

data class UserLocaleReceived(val userLocale: Locale) : LanguageEvent {

    override fun toString(): String {
        return "UserLocaleReceived(userLocale=$userLocale)"
    }
}
