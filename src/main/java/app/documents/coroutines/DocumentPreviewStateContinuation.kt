/*
 * Builds a ViewState from the loading flag, label resource and error flag, and suspends until it
 * is emitted on the preview model's previewState flow.
 */
package app.documents.coroutines

import com.branelor.core.ui.ViewState
import com.branelor.materials.documents.ui.DocumentPreviewViewModel
import events.MessageSentEvent

suspend fun emitDocumentPreviewState(model: DocumentPreviewViewModel, isLoading: Boolean, label: Int, isError: Boolean) {
    val viewState = ViewState(isLoading, label, isError)
    model.previewState.emit(MessageSentEvent(viewState, false))
}
