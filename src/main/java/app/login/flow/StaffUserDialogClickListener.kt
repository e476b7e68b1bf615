package app.login.flow

import android.view.View
import com.branelor.auth.login.ui.StaffUserDialog

class StaffUserDialogClickListener(
    private val dialog: StaffUserDialog,
    private val actionId: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionId) {
            0 -> {
                dialog.onConfirmAction()
                // Both action ids end by dismissing the dialog; only id 0 runs the confirm action
                // first.
                dialog.dismiss()
            }
            else -> {
                // Any id other than 0 is treated as a plain dismiss without confirming.
                dialog.dismiss()
            }
        }
    }
}
