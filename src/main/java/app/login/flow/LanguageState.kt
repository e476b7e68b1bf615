/*
 * Immutable snapshot of the language screen: loading flag, nullable current language, and
 * available languages.
 */
package app.login.flow

import app.model.common.Language

data class LanguageState(
    val isLoading: Boolean,
    val currentLanguage: Language?,
    val languages: LanguagesList,
) {
    override fun toString(): String =
        "State(isLoading=$isLoading, currentLanguage=$currentLanguage, languages=$languages)"
}
