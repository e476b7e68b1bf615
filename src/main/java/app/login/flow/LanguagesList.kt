/*
 * Wraps a list of Language entries as a single state value.
 */
package app.login.flow

import app.model.common.Language

data class LanguagesList(val items: List<Language>)
