/*
 * Dialog button listener that runs action and then dismisses the dialog; both kind branches do the
 * same, and which is ignored.
 */
package app.ui2

import android.content.DialogInterface

class DialogActionListener(val action: () -> Unit, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        val action = action
        when (kind) {
            0 -> {
                action()
                dialogInterface.dismiss()
            }
            else -> {
                action()
                dialogInterface.dismiss()
            }
        }
    }
}
