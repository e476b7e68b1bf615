/*
 * Runs one of an InstructionDialog's actions on click: the primary action for mode 0, and the
 * secondary action for any other mode. In both cases the action runs before dialog.l0(false,
 * false) is called.
 */
package app.ui2

import android.view.View
import com.branelor.core.ui.InstructionDialog

class InstructionDialogClickListener(
    private val dialog: InstructionDialog,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                dialog.primaryAction.invoke()
                dialog.l0(false, false)
            }
            else -> {
                dialog.secondaryAction.invoke()
                dialog.l0(false, false)
            }
        }
    }
}
