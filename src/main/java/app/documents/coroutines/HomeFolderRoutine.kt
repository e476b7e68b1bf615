/*
 * Reloads the root folder into the documents view model and rebuilds the folder stack around it.
 * It runs only when isNotEmptyList accepts the current stack or forceRefresh is set. It clears the
 * stack and fetches the directory with a null id. On success it maps the result as home, selects
 * -1L and emits the stack and current folder. On failure it shows a connection error.
 */
package app.documents.coroutines

import com.branelor.materials.documents.ui.DocumentsListViewModel

class HomeFolderRoutine(
    private val viewModel: DocumentsListViewModel,
    private val forceRefresh: Boolean,
    private val showLoading: Boolean
) : suspend () -> Unit {
    override suspend fun invoke() {
        val viewModel = viewModel

        if (isNotEmptyList(viewModel.folderStackState.value) || forceRefresh) {
            // Clearing comes first, so the stack reads below see this empty list unless another
            // emitter changes it in between.
            viewModel.folderStackState.emit(emptyList())
            viewModel.showViewState(showLoading = showLoading)

            val documentFolderResult = viewModel.getDirectory(
                id = null,
                isConnected = viewModel.sharedPreferencesManager.isConnected()
            )

            if (documentFolderResult.isError) {
                viewModel.refreshingState.emit(viewModel.folderStackState.value.isEmpty())
                viewModel.showViewState(
                    showLoading = false,
                    errorVisibility = true,
                    messageError = R.string.no_connection,
                )
            } else {
                val mappedFolder = viewModel.documentMapper.toDocumentFolder(
                    documentFolder = documentFolderResult.success.value,
                    isHome = true
                )

                if (mappedFolder.folderName?.isEmpty().isTrue) mappedFolder.folderName =
                    "Home"

                viewModel.selectFolderId(-1L)
                // For example, a root with zero documents read right after the clear gives true,
                // and any document gives false.
                val isRefreshing =
                    mappedFolder.documents.isEmpty() && viewModel.folderStackState.value.isEmpty()
                viewModel.refreshingState.emit(isRefreshing)

                val updatedStack = viewModel.addOrReplaceFolder(
                    existingStack = viewModel.folderStackState.value,
                    newFolder = mappedFolder
                )
                // The new stack comes from addOrReplaceFolder applied to the stack as it stands
                // now.
                viewModel.folderStackState.emit(updatedStack)
                viewModel.currentFolderState.emit(mappedFolder)
                viewModel.showViewState(showLoading = false)
            }
        }
    }
}
