/*
 * Turns each confirmation event from the selection sheet's view model into a text bottom sheet
 * shown over it. Accepting that sheet also dismisses the selection sheet. run collects with
 * collectLatest, so it returns only when the flow ends or the calling coroutine is cancelled.
 */
package app.selectiondialog

import android.os.Bundle
import app.util.isNotNullOrZero
import com.branelor.selectionbottomdialog.BottomSheetTextDialog
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import kotlinx.coroutines.flow.collectLatest

class CollectConfirmDialogEvents(private val dialog: SelectionBottomSheetDialog<*>) {

    suspend fun run(){
        dialog.viewModel.confirmDialog.collectLatest { event ->
            // a zero title resource means there is nothing to confirm
            event.content
                ?.takeIf { it.first.isNotNullOrZero() }
                ?.let { confirmDialogEvent ->
                    val manager = dialog.childFragmentManager
                    // The event content is a pair of string resource ids, the title first and the
                    // message second. requireContext throws if the sheet is no longer attached
                    // when an event arrives.
                    val title = dialog.requireContext().getString(confirmDialogEvent.first)
                    val message = dialog.requireContext().getString(confirmDialogEvent.second)
                    val okText = dialog.requireContext().getString(R.string.ok)
                    val cancelText = ""
                    BottomSheetTextDialog().apply {
                        arguments = Bundle().apply {
                            putString("title", title)
                            putString("message", message)
                            putString("cancel_button", cancelText.ifEmpty { null })
                            putString("accept_text", okText.ifEmpty { null })
                        }
                        // The label picks the enclosing selection sheet, so accepting closes the
                        // sheet that owns this collector as well as the text sheet.
                        onAcceptDialogAction = { this@CollectConfirmDialogEvents.dialog.dismiss() }
                    }.show(manager, "javaClass")
                }
        }
    }
}
