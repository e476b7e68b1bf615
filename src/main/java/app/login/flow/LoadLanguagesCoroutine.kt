/*
 * Fetches supported languages and the current locale, picks the matching entry, and emits both
 * into the view model state.
 */
package app.login.flow

import app.model.common.Language
import app.result.Success
import com.branelor.auth.login.ui.LanguageSelectionViewModel

suspend fun LanguageSelectionViewModel.loadLanguages() {
    val currentLanguage = when (val data = getSupportedLocales.fetchData()) {
        is Success -> data.value?.map {
            Language(it.displayName, it.code)
        }
        else -> null
    }

    val remoteLocale = getCurrentLocale.getCurrentLocale()
    val languages = currentLanguage
    // The match ignores case, so remote code "EN" selects entry "en"; with no match, a Language is
    // built from the remote locale itself.
    val currentLanguageEntry = languages?.firstOrNull { entry ->
        entry.code.lowercase() == remoteLocale.code.lowercase()
    } ?: Language(
        code = remoteLocale.code,
        languageName = remoteLocale.displayName
    )

    languages?.let { items ->
        val state = stateFlow.value
        // The label is needed because the local state value shadows the property; this emit is
        // skipped when the fetch failed or returned null.
        this@loadLanguages.state.emit(
            state.copy(
                currentLanguage = currentLanguageEntry,
                languages = LanguagesList(items)
            )
        )
    }
}
