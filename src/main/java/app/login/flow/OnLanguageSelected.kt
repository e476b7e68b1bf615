/*
 * A LanguageEvent carrying a chosen Locale as its only value.
 */
package app.login.flow

import java.util.Locale

data class OnLanguageSelected(val language: Locale) : LanguageEvent
