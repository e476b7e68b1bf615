/*
 * Emits ShowMainMenuAction through eventEmitter and suspends until the emit returns.
 */
package app.main.state

import com.branelor.app.main.activity.MainActivityViewModel

suspend fun MainActivityViewModel.emitSyncEffect() {
    eventEmitter.emit(ShowMainMenuAction.INSTANCE)
}
