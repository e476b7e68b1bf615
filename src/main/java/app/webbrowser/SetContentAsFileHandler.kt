package app.webbrowser

import app.events2.BaseEventViewModel
import kotlinx.coroutines.sync.withLock

class SetContentAsFileHandler(
    private val viewModel: BaseEventViewModel<*>,
    private val handler: suspend (SetContentAsFile, (Any?) -> Unit) -> Unit
) {

    suspend fun handle(event: Any?) {
        // Events are handled one at a time under the view model's lock
        viewModel.scope.withLock {
            // The event must be a SetContentAsFile or the cast throws, and results are emitted
            // back through the view model.
            handler(event as SetContentAsFile, ViewModelFunctionReference(1, viewModel))
        }
    }
}
