/*
 * Action requesting a switch to the given language; prints as UpdateLanguage.
 */
package app.login.flow

import app.model.common.Language

data class UpdateLanguageAction(
    val language: Language,
) : LanguageAction() {
    override fun toString(): String = "UpdateLanguage(language=$language)"
}
