/*
 * Passes each value of the selected class flow to a SubmitAssignmentAction bound to the documents
 * view model, and suspends while the collection runs.
 */
package app.documents.coroutines

import com.branelor.materials.documents.ui.DocumentsListViewModel

class ObserveDocumentsRoutine(
    private val classesViewModel: ClassesViewModel,
    private val viewModel: DocumentsListViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        classesViewModel.selectedClassFlow.collect(
            SubmitAssignmentAction(
                viewModel
            )
        )
    }
}
