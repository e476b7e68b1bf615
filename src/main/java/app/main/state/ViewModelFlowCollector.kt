package app.main.state

import com.branelor.app.main.activity.MainActivityViewModel

/**
 * Suspends until the emit is accepted by primaryEvents.
 */
internal suspend fun collectViewModelFlow(viewModel: MainActivityViewModel) {
    // Emits a plain signal value
    viewModel.primaryEvents.emit(Any())
}
