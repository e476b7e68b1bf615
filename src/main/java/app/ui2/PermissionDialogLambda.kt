/*
 * Runs one of a PermissionDialog's two actions when invoked, then calls dialog.l0(false, false).
 */
package app.ui2

import com.branelor.core.ui.PermissionDialog

class PermissionDialogLambda(
    private val dialog: PermissionDialog,
    private val mode: Int
) : () -> Unit {
    override operator fun invoke() {
        // The outer and inner when test the same mode, so only the inner choice matters. Mode 0
        // reaches the primary action, and any other value reaches the secondary one; e.g. mode 1
        // takes the outer else and then the inner else.
        when (mode) {
            0 -> when (mode) {
                0 -> {
                    dialog.primaryAction.invoke()
                    dialog.l0(false, false)
                }
                else -> {
                    dialog.secondaryAction.invoke()
                    dialog.l0(false, false)
                }
            }
            else -> when (mode) {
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
}
