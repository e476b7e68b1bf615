/*
 * Provides one callback type for the documents screen. The constructor index picks the branch that
 * invoke runs and the type that the untyped argument is cast to: search text, a chosen document
 * option, a download status, a tapped document, a folder's contents, or a view state. The branches
 * share state on the fragment and its list view model, such as selectedDocument, selectedFolderId
 * and hasLoaded. A download passes a new index-2 instance to the download manager, so numeric
 * statuses come back through this class and are turned into view state.
 */
package app.documents.coroutines

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.documents2.DocumentSource
import app.documents2.DocumentOptionsSource
import app.documents2.DownloadDocument
import app.documents2.OpenDetails
import app.documents2.OpenPreview
import app.documents2.ShowOptions
import app.documents2.ViewDetails
import app.download.FileType
import app.ui2.sanitizeFileName
import app.ui2.showErrorSnackbar
import app.ui2.showRetrySnackbar
import app.ui2.showSnackbar
import app.ui2.showSnackbarForResource
import com.branelor.core.ui.ViewState
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.materials.documents.ui.models.DocumentFolder
import kotlinx.coroutines.launch
import app.utils.StringUtils
import timber.log.Timber

class DocumentsFragmentLambda(
  private val fragment: DocumentsFragment,
  private val index: Int,
) : (Any?) -> Unit {

  /**
   * Every branch casts args without a check, so an index paired with the wrong argument type
   * throws ClassCastException.
   */
  override fun invoke(args: Any?) {
    when (index) {
      0 -> {
        val query = args as String
        val viewModel = fragment.listViewModel
        // Typing "a" sets hasLoaded and starts a search. Clearing the text to "" then reopens the
        // current folder and resets the flag. A further empty query only sets hasLoaded again.
        if (query.isEmpty() && viewModel.hasLoaded) {
          viewModel.hasLoaded = false
          val folderId =
            StringUtils.normalizeId(viewModel.currentFolderState.value!!.id)
          viewModel.openFolder(folderId)
        } else {
          viewModel.hasLoaded = true
          if (query.isNotEmpty()) {
            viewModel.viewModelScope.launch {
              viewModel.searchDocuments(query)
            }
          }
        }
      }

      1 -> {
        val action = args as DocumentOptionsSource
        // Stored first because the download status, error and snackbar branches later read
        // fragment.selectedDocument.
        fragment.selectedDocument = action.documentOptions
        when (action) {
          is OpenPreview -> {
            fragment.listViewModel.navigate(
              ToDocumentPreviewAction(action.documentOptions),
            )
          }

          is DownloadDocument -> {
            fragment.downloadFileManager.start(
              fragment.requireContext(),
              DocumentsFragmentLambda(fragment, 2)
            )
            // A missing name or URL becomes an empty string, and the name is sanitized before it
            // is used as a file name.
            fragment.downloadFileManager.download(
              fragment.requireContext(),
              fragment.selectedDocument.name.orEmpty().sanitizeFileName(),
              fragment.selectedDocument.downloadUrl.orEmpty(),
            )

            // Right after the request, loading is cleared and the downloading message is shown.
            fragment.lifecycleScope.launch {
              documentsRetryContinuation(fragment)
            }
          }

          is ViewDetails -> {
            fragment.listViewModel.navigate(
              ToDocumentDetailsAction(fragment.selectedDocument.id.toString()),
            )
          }
        }
      }

      2 -> {
        val status = (args as Number).toInt()
        // Launched on the view lifecycle scope, so a status that arrives after the view is
        // destroyed is dropped.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
          documentDownloadStatusContinuation(status, fragment)
        }
      }

      3 -> {
        val documentSource = args as DocumentSource
        val documentOptions = fragment.mappingUtils.toDocumentOptions(documentSource.document)
        when (documentSource) {
          is ShowOptions -> {
            // The view model keeps the raw document and the sheet gets the mapped options. Clicks
            // in the sheet return through DocumentsOptionsListener.
            fragment.listViewModel.selectedDocument.value = documentSource.document
            val dialog = DocumentsBottomSheetDialog()
            dialog.documentOptions = documentOptions
            dialog.documentClickListener = DocumentsOptionsListener(fragment)
            dialog.isPreviewMode = fragment.listViewModel.previewMode.isEnabled()
            dialog.isPreviewable = documentOptions.isLink
            dialog.show(
              fragment.childFragmentManager,
              DocumentsBottomSheetDialog::class.simpleName,
            )
          }

          is OpenDetails -> {
            fragment.listViewModel.navigate(
              ToDocumentDetailsAction(documentOptions.id.toString()),
            )
          }
        }
      }

      4 -> {
        val state = args as DocumentFolder
        fragment.selectedFolderId = state.folderId
        // The recent-items entry is shown only in preview mode at the root folder.
        fragment.binding.toolbar.menu.findItem(R.id.menu_showRecent).isVisible =
          fragment.listViewModel.previewMode.isEnabled() &&
            StringUtils.isRootFolder(state.folderId)

        fragment.adapter.submitList(state.documents)
      }

      else -> {
        val state = args as ViewState
        val logger = Timber

        logger.i("Current state: $state")

        // An error shows a snackbar only when no refresh is running. During a refresh, the error
        // label becomes the empty-list text instead. refreshing must hold a value, or the !!
        // throws.
        if (state.isError && !fragment.listViewModel.refreshing.value!!) {
          when (state.label) {
            R.string.can_not_view_file -> {
              // The message is filled with "folder" or "file", chosen by the selected document's
              // MIME type, and with the document's name.
              val folderNameKey =
                if (FileType.FOLDER.matchesType(fragment.selectedDocument.mimeType)) R.string.folder else R.string.file
              val currentKey = fragment.getString(folderNameKey)
              logger.i("Current $currentKey = :${fragment.selectedDocument}")
              fragment.binding.toolbar.showErrorSnackbar(
                fragment.getString(R.string.can_not_view_file, currentKey, fragment.selectedDocument.name),
              )
            }

            else -> {
              fragment.binding.root.showRetrySnackbar(state.label)
            }
          }
        } else if (state.isError && fragment.listViewModel.refreshing.value!!) {
          fragment.binding.emptyText.text = fragment.requireContext().getString(state.label)
        } else {
          // A non-error state shows a message only after loading ends and when the label is not
          // R.string.empty.
          if (!state.isLoading &&
            state.label != R.string.empty
          ) {
            if (state.label == R.string.can_not_download_file) {
              val folderNameKey =
                if (FileType.FOLDER.matchesType(fragment.selectedDocument.mimeType)) R.string.folder else R.string.file
              val currentKey = fragment.getString(folderNameKey)
              logger.i("Current $currentKey = :${fragment.selectedDocument}")
              fragment.binding.toolbar.showSnackbar(
                fragment.getString(R.string.can_not_download_file, currentKey, fragment.selectedDocument.name),
              )
            } else {
              fragment.binding.root.showSnackbarForResource(state.label)
            }
          }
        }

        // With an empty folder stack, the shared menu is hidden while loading and shown
        // afterwards. A null stack leaves it unchanged.
        val shouldHideMenuItem = fragment.listViewModel.folderStack.value?.isEmpty() == true
        if (shouldHideMenuItem) {
          (fragment.sharedMenuViewModel).setVisibility(!state.isLoading)
        }
      }
    }
  }
}
