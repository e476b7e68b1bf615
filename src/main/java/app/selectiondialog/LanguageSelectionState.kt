package app.selectiondialog

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body the selection footer launches when a selection is required but none is made: it
 * posts the confirm event (alert title, change-group message) that the dialog shows as a sheet.
 */
class LanguageSelectionState(private val viewModel: StaffDirectoryViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        EmitTitleStateJob(viewModel).run()
    }
}
