/*
 * Holds the language screen's state and acts on its actions. The first state is returned as a
 * loading placeholder while a coroutine loads the languages. handleAction starts one coroutine on
 * viewModelScope for each matching action.
 */
package com.branelor.auth.login.ui

import app.login.flow.LanguageAction as LanguageSelectionAction
import app.login.flow.LanguageState
import app.login.flow.LanguagesList
import app.login.flow.SetLoadingAction
import app.login.flow.UpdateLanguageAction
import app.login.flow.applyLanguage
import app.login.flow.loadLanguages
import app.login.flow.selectLanguage
import kotlinx.coroutines.launch
import app.locale2.CurrentLocaleUseCase
import app.locale2.CurrentLocaleUseCase as GetCurrentLocaleUseCase
import locale.LanguageListSource
import androidx.lifecycle.viewModelScope
import auth.AuthRepository
import usecase.SetPreferredLanguageUseCase
import app.database.GetSupportedLocalesUseCase
import javax.inject.Inject
import app.ui2.DispatchersProvider
import app.ui2.ScopedViewModel
import app.ui2.UiHelpers

class LanguageSelectionViewModel @Inject constructor(
    private val mapper: UiHelpers,
    private val dispatchers: DispatchersProvider,
    getSupportedLocales: GetSupportedLocalesUseCase,
    getCurrentLocale: GetCurrentLocaleUseCase,
    val setPreferredLanguage: SetPreferredLanguageUseCase,
    val authRepository: AuthRepository

) : ScopedViewModel<LanguageState, LanguageSelectionAction>() {

    /**
     * Exposes the injected use case under the LanguageListSource type, which it must be assignable
     * to.
     */
    val getSupportedLocales: LanguageListSource = getSupportedLocales

    val getCurrentLocale: CurrentLocaleUseCase = getCurrentLocale

    override fun createInitialState(): LanguageState {
        // Custom context with default start mode
        viewModelScope.launch(dispatchers.main) { loadLanguages() }
        // Returned at once with true, null and an empty LanguagesList, before the launched
        // loadLanguages coroutine has done anything.
        return LanguageState(
            true,
            null,
            LanguagesList(emptyList())
        )
    }

    override fun handleAction(action: LanguageSelectionAction) {
        // Only these two action types do any work, and any other action does nothing. Language
        // updates use viewModelScope's default context, while loading changes run on the main
        // dispatcher.
        when (action) {
            is UpdateLanguageAction -> viewModelScope.launch { selectLanguage(action.language) }
            is SetLoadingAction -> viewModelScope.launch(dispatchers.main) { applyLanguage(action.isLoading) }
        }
    }
}
