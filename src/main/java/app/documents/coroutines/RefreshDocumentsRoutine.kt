/*
 * Reloads one folder by id and makes it the selected, current folder on the stack. If the load
 * fails, it shows a network error and leaves the stack as it was.
 */
package app.documents.coroutines

import com.branelor.materials.documents.ui.DocumentsListViewModel

class RefreshDocumentsRoutine(
    private val viewModel: DocumentsListViewModel,
    private val folderId: Long
) : suspend () -> Unit {
    override suspend fun invoke() {
        val viewModel = viewModel
        viewModel.showViewState()

        val directory = viewModel.getDirectory(
            id = folderId.toString(),
            isConnected = viewModel.sharedPreferencesManager.isConnected()
        )

        if (directory.isError) {
            viewModel.showViewState(false, true, R.string.network_error_message)
            // Refreshing becomes true only when the stack is empty. The early return skips every
            // stack and selection update.
            viewModel.refreshingState.emit(viewModel.folderStackState.value.isEmpty())
            return
        }

        viewModel.showViewState(false, false)

        // This snapshot is taken before the mapping. The new stack is addOrReplaceFolder applied
        // to it with the mapped folder.
        val currentStack =
            viewModel.folderStackState.value
        val mappedFolder = viewModel.documentMapper.toDocumentFolder(
            documentFolder = directory.success.value,
            isHome = false
        )

        viewModel.selectFolderId(mappedFolder.id)
        val updatedStack = viewModel.addOrReplaceFolder(currentStack, mappedFolder)

        viewModel.folderStackState.emit(updatedStack)
        viewModel.refreshingState.emit(false)
        viewModel.currentFolderState.emit(mappedFolder)
    }
}
