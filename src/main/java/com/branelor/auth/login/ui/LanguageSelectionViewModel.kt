package com.branelor.auth.login.ui

import Id.ResultUtils
import T3.ApplyLanguageCoroutine
import T3.LanguageSelectionAction
import T3.LanguageState
import T3.LanguagesList
import T3.LoadLanguagesCoroutine
import T3.SelectLanguageCoroutine
import T3.SetLoadingAction
import T3.UpdateLanguageAction
import X5.CurrentLocaleUseCase
import X5.GetCurrentLocaleUseCase
import X5.LanguageListSource
import androidx.lifecycle.viewModelScope
import auth.AuthRepository
import e4.SetPreferredLanguageUseCase
import app.database.GetSupportedLocalesUseCase
import javax.inject.Inject
import app.ui2.DispatchersProvider
import app.ui2.ScopedViewModel
import app.ui2.UiHelpers

/**
 * Holds the language list state and runs each action as a coroutine in the view model scope, so
 * work stops when the view model is cleared.
 */
class LanguageSelectionViewModel @Inject constructor(
    private val mapper: UiHelpers,
    private val dispatchers: DispatchersProvider,
    getSupportedLocales: GetSupportedLocalesUseCase,
    getCurrentLocale: GetCurrentLocaleUseCase,
    private val setPreferredLanguage: SetPreferredLanguageUseCase,
    private val authRepository: AuthRepository

) : ScopedViewModel<LanguageState, LanguageSelectionAction>() {

    private val getSupportedLocales: LanguageListSource = getSupportedLocales

    private val getCurrentLocale: CurrentLocaleUseCase = getCurrentLocale

    /**
     * Creating the initial state also starts loading the languages on the main dispatcher.
     */
    override fun createInitialState(): LanguageState {
        // Custom context with default start mode
        ResultUtils.launch(viewModelScope, dispatchers.main, null, LoadLanguagesCoroutine(this, null), 2)
        // Starts in a loading state with no selection and an empty list until the load coroutine
        // fills it.
        return LanguageState(
            true,
            null,
            LanguagesList(emptyList())
        )
    }

    override fun handleAction(action: LanguageSelectionAction) {
        // Selecting a language uses the scope's default context, while loading changes run on the
        // main dispatcher.
        when (action) {
            is UpdateLanguageAction -> ResultUtils.launch(
                viewModelScope, null, null, SelectLanguageCoroutine(this, action.languageCode, null), 3
            )
            is SetLoadingAction -> ResultUtils.launch(
                viewModelScope, dispatchers.main, null, ApplyLanguageCoroutine(this, action.isLoading, null), 2
            )
        }
    }
}
