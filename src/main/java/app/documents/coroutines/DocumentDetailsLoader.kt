/*
 * Loads one document's details for the details fragment. The id from the navigation arguments is
 * stored on the view model. A coroutine on the view model's dispatcher then emits a loading state
 * and fetches file info by that id. On error it emits an error state and logs; otherwise it resets
 * the state and publishes the mapped detail and the document's read flag.
 */
package app.documents.coroutines

import androidx.lifecycle.viewModelScope
import app.documents.model.Document
import app.result.Success
import com.branelor.core.ui.ViewState
import com.branelor.materials.documents.ui.DocumentDetailsFragment
import kotlinx.coroutines.launch
import logging.AppLogs
import utils.isError

internal class DocumentDetailsLoader(private val fragment: DocumentDetailsFragment) {

    fun load() {
        val viewModel = fragment.detailsViewModel
        val documentId = fragment.navArgs.documentId
        // Set before launching, so the view model keeps the id even when the fetch fails.
        viewModel.documentId = documentId
        viewModel.viewModelScope.launch(viewModel.dispatcher) {
            viewModel.uiState.emit(ViewState(isLoading = true))
            val result = viewModel.getFileInfo.fetchByKey(documentId)
            if (result.isError()) {
                viewModel.uiState.emit(ViewState(label = 2132017824, isError = true))
                AppLogs.logger.error("Couldn't get Document :$documentId info")
                return@launch
            }
            viewModel.uiState.emit(ViewState())
            // Any non-error result is cast to Success carrying a Document; any other result type
            // throws ClassCastException.
            val document = (result as Success<*>).value
            val documentDetail = viewModel.mapper.map(document as Document)
            viewModel.documentState.emit(documentDetail)
            viewModel.isRead.value = document.isRead
        }
    }
}
