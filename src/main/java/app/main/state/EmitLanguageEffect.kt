/*
 * Emits ShowMoreLanguagesAction through eventEmitter and suspends until the emit returns.
 */
package app.main.state

import com.branelor.app.main.activity.MainActivityViewModel

suspend fun MainActivityViewModel.emitLanguageEffect() {
    eventEmitter.emit(ShowMoreLanguagesAction.INSTANCE)
}
