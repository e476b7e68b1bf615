/*
 * Puts an event pairing the alert title with the change-group-title message into the view model's
 * confirm-dialog flow.
 */
package app.selectiondialog

import events.MessageSentEvent

class EmitTitleStateJob(private val viewModel: StaffDirectoryViewModel){

    suspend fun run(){
        viewModel.confirmDialogFlow.emit(
            MessageSentEvent(
                R.string.alert to R.string.change_group_title,
                false
            )
        )
    }
}
