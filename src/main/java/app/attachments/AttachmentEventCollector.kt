/*
 * Turns each attachment event into dialog updates: both kinds show a snackbar, make the dialog
 * cancelable and push listener values, with success also copying the view model's progress text
 * into the binding and error storing its message string as the result.
 */
package app.attachments

import app.ui2.showSnackbarForResource
import com.branelor.attachments.AttachmentsBottomSheetDialog
import kotlinx.coroutines.flow.FlowCollector

class AttachmentEventCollector(private val dialog: AttachmentsBottomSheetDialog) : FlowCollector<AttachmentEvent> {

    override suspend fun emit(value: AttachmentEvent) {
        when (value) {
            is ShowSuccessMessage -> {
                // Without an attached activity or window no snackbar shows, but the later steps
                // still run.
                dialog.activity?.window?.decorView?.let {
                    showSnackbarForResource(it, value.message)
                }
                dialog.binding.progressText.text = dialog.viewModel.progressLiveData.value
                dialog.setLoading(isCancelable = true)
                dialog.pushListenerValues()
            }
            is ShowErrorMessage -> {
                dialog.activity?.window?.decorView?.let {
                    showSnackbarForResource(view = it, message = value.message, isError = true)
                }
                dialog.setLoading(isCancelable = true)
                dialog.viewModel.resultLiveData.value = dialog.resources.getString(value.message)
                dialog.pushListenerValues()
            }
        }
    }
}
