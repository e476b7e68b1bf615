package app.main.state

import com.branelor.app.main.activity.MainActivityViewModel

/**
 * Suspends until the emit is accepted by secondaryEvents.
 */
internal suspend fun collectSecondaryEvents(viewModel: MainActivityViewModel) {
    // Emits a plain signal value
    viewModel.secondaryEvents.emit(Any())
}
