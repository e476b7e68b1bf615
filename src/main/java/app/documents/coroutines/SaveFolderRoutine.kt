/*
 * Searches the current folder for folderName and shows the results as a folder that keeps the
 * current folder's id and name. When the selected folder id is -1L, the results are mapped with
 * isHome set. Otherwise they are mapped as an ordinary folder. Either way the selected id becomes
 * -2L and the refreshing, current folder and stack states are emitted. A failed search shows a
 * connection error instead.
 */
package app.documents.coroutines

import com.branelor.materials.documents.ui.DocumentsListViewModel

class SaveFolderRoutine(
    private val viewModel: DocumentsListViewModel,
    private val folderName: String
) : suspend () -> Unit {
    override suspend fun invoke() {
        val viewModel = viewModel

        val search = viewModel.searchDirectory(
            currentFolder = viewModel.currentFolder.value?.id.toString(),
            isConnected = viewModel.sharedPreferencesManager.isConnected(),
            search = folderName
        )

        if (search.isError) {
            // On failure, refreshing is true only when the stack is empty, and the current folder
            // and stack keep their values.
            viewModel.refreshingState.emit(viewModel.folderStackState.value.isEmpty())
            viewModel.showViewState(
                showLoading = false,
                errorVisibility = true,
                messageError = R.string.no_connection,
            )
        } else {
            viewModel.showViewState(false)

            if (viewModel.selectedFolderIdState.value != -1L) {
                val currentList = viewModel.folderStackState.value
                val refactoredModel = viewModel.documentMapper.toDocumentFolder(
                    documentFolder = search.success.value,
                    isHome = false
                )
                // The results take the current folder's id and name, so addOrReplaceFolder and the
                // title see the folder that was searched.
                refactoredModel.id = viewModel.currentFolder.value?.id.toLongOrDefault
                refactoredModel.folderName = viewModel.currentFolder.value?.folderName

                viewModel.selectFolderId(-2L)
                // Refreshing is always false in this branch. The stack is built from the list read
                // before these emissions.
                viewModel.refreshingState.emit(false)
                viewModel.currentFolderState.emit(refactoredModel)

                val updatedList = viewModel.addOrReplaceFolder(
                    existingStack = currentList,
                    newFolder = refactoredModel
                )

                viewModel.folderStackState.emit(updatedList)
            } else {
                val refactoredModel = viewModel.documentMapper.toDocumentFolder(
                    documentFolder = search.success.value,
                    isHome = true
                )
                refactoredModel.id = viewModel.currentFolder.value?.id.toLongOrDefault
                refactoredModel.folderName = viewModel.currentFolder.value?.folderName

                viewModel.selectFolderId(-2L)

                // For example, a search with no hits while the stack is empty gives true. Any hit
                // or any stacked folder gives false.
                val isRefreshing =
                    refactoredModel.documents.isEmpty() && viewModel.folderStackState.value.isEmpty()
                viewModel.refreshingState.emit(isRefreshing)

                viewModel.currentFolderState.emit(refactoredModel)

                val updatedStack = viewModel.addOrReplaceFolder(
                    existingStack = viewModel.folderStackState.value,
                    newFolder = refactoredModel
                )
                viewModel.folderStackState.emit(updatedStack)
            }
        }
    }
}
