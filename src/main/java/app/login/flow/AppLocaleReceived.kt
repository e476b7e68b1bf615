/*
 * Language event carrying the app's current Locale as its payload.
 */
package app.login.flow

import java.util.Locale

data class AppLocaleReceived(val appLocale: Locale) : LanguageEvent
