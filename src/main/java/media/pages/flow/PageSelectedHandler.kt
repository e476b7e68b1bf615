/*
 * Runs the supplied page-selected handler while holding the view model's scope lock, so handler
 * runs never overlap.
 */
package media.pages.flow

import app.events2.BaseEventViewModel
import kotlinx.coroutines.sync.withLock

class PageSelectedHandler(
    private val viewModel: BaseEventViewModel<*>,
    private val handlePageSelected: suspend (
        event: OnPageSelected,
        emit: (Any?) -> Unit
    ) -> Unit,
    ) : suspend (MediaPagesEvent) -> Unit {

    override suspend fun invoke(event: MediaPagesEvent) = viewModel.scope.withLock {
        // Callers must pass only OnPageSelected events; any other type fails the cast.
        handlePageSelected(event as OnPageSelected, viewModel::emit)
    }
}
