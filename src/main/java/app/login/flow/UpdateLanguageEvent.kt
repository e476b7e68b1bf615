/*
 * Event carrying the language to apply, handled by LanguageUpdateCollector.
 */
package app.login.flow

import app.model.common.Language

data class UpdateLanguageEvent(
    val language: Language,
) : LanguageEvent {
    override fun toString(): String = "UpdateLanguage(language=$language)"
}
