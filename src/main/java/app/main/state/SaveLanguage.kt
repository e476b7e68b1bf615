/*
 * Event that carries the chosen Locale as a MainEvent.
 */
package app.main.state

import java.util.Locale

data class SaveLanguage(val selectedLanguage: Locale) : MainEvent()
