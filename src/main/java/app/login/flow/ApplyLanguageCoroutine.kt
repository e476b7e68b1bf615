/*
 * Saves the chosen language code with the Firebase token, resets push permission, finishes login,
 * then emits an update event; returns early when no language is set.
 */
package app.login.flow

import com.branelor.auth.login.ui.LanguageSelectionViewModel

suspend fun LanguageSelectionViewModel.applyLanguage(isLogin: Boolean) {
    val language = stateFlow.value.currentLanguage ?: return
    val token = authRepository.firebaseTokenState.value
    setPreferredLanguage.update(token, language.code)
    authRepository.pushPermissionState.value = false
    authRepository.onLoginSuccess(isLogin)
    eventChannel.emit(UpdateLanguageEvent(language))
}
