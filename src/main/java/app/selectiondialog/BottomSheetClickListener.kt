/*
 * Closes a bottom sheet text dialog when clicked; for action 0 it first runs the dialog's accept
 * callback, and any other action value only dismisses it.
 */
package app.selectiondialog

import android.view.View
import com.branelor.selectionbottomdialog.BottomSheetTextDialog

class BottomSheetClickListener(
    private val dialog: BottomSheetTextDialog,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            // Accept: run the accept callback before closing the dialog
            0 -> {
                dialog.onAcceptDialogAction()
                dialog.dismiss()
            }
            else -> dialog.dismiss()
        }
    }
}
