/*
 * Emits a copy of the current state with only currentLanguage replaced by the selection.
 */
package app.login.flow

import app.model.common.Language
import com.branelor.auth.login.ui.LanguageSelectionViewModel

suspend fun LanguageSelectionViewModel.selectLanguage(language: Language) {
    val currentState = stateFlow.value
    state.emit(currentState.copy(currentLanguage = language))
}
