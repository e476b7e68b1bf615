/*
 * Goes back to a folder already on the stack. It drops every folder above that one and makes it
 * the current, selected folder. A folder that indexOf does not find leaves all state unchanged.
 */
package app.documents.coroutines

import com.branelor.materials.documents.ui.DocumentsListViewModel
import com.branelor.materials.documents.ui.models.DocumentFolder

class SelectFolderRoutine(
    private val initialViewModel: DocumentsListViewModel,
    private val selectedFolder: DocumentFolder
) : suspend () -> Unit {
    override suspend fun invoke() {
        val viewModel = initialViewModel
        val selectedFolder = selectedFolder
        val indexOf = viewModel.folderStackState.value.indexOf(
            selectedFolder
        )

        // Validate the index
        val selectedFolderNew = viewModel.folderStackState.value.getOrNull(
            indexOf
        ) ?: return

        // Update the folder stack to only include items up to the selected folder's index
        val value: List<DocumentFolder> = viewModel.folderStackState.value
        val mappedResults = ArrayList<Any?>(value.size)
        val trimmedStack = ArrayList<DocumentFolder>()
        // Keeps the elements whose index is at most indexOf. The negative check trips only if the
        // Int counter overflows. For example, the stack [Home, A, B, C] with B at index 2 becomes
        // [Home, A, B].
        var i = 0
        for (next in value) {
            val nextIndex = i + 1
            if (i < 0) {
                throw ArithmeticException("Index overflow has happened.")
            }
            if (i <= indexOf) {
                trimmedStack.add(next)
            }
            mappedResults.add(Unit)
            i = nextIndex
        }

        // Emit the updated folder stack state
        viewModel.folderStackState.emit(trimmedStack)
        viewModel.currentFolderState.emit(selectedFolderNew)

        // The trimmed stack always ends with the selected folder, so that folder's id is used. -1L
        // covers a null id.
        val id = trimmedStack.lastOrNull()?.id ?: -1L
        viewModel.selectFolderId(
            id.takeIf { trimmedStack.isNotEmpty() } ?: -1L
        )
    }
}
