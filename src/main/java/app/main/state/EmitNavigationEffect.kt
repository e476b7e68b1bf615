/*
 * Emits HideMenusAction through eventEmitter and suspends until the emit returns.
 */
package app.main.state

import com.branelor.app.main.activity.MainActivityViewModel

suspend fun MainActivityViewModel.emitNavigationEffect() {
    eventEmitter.emit(HideMenusAction.INSTANCE)
}
