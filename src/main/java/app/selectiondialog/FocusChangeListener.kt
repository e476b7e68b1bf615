/*
 * Handles a focus change in one of two ways, chosen by index, and target holds the object that
 * mode needs. Index 0 treats target as a selection bottom sheet and expands its sheet when a field
 * gains focus by touch. Index 1 treats target as a group of text fields and hides the keyboard
 * once none of them has focus. Any other index does nothing.
 */
package app.selectiondialog

import android.view.View
import android.widget.EditText
import app.ui2.hideKeyboard
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialog

class FocusChangeListener(
    private val index: Int,
    private val target: Any,
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (index) {
            0 -> {
                val fragment = target as SelectionBottomSheetDialog<*>
                // Expand the bottom sheet when a field gains focus by touch
                if (v.isInTouchMode && hasFocus) {
                    val currentDialog = fragment.dialog
                    if (currentDialog is BottomSheetDialog) {
                        currentDialog.behavior.state = 3
                    }
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val texts = target as Array<EditText>
                for (text in texts) {
                    // Focus has moved to another field in the group, so the keyboard stays up.
                    if (text.hasFocus()) {
                        return
                    }
                }
                // None of the fields has focus any more
                v.hideKeyboard()
            }
        }
    }
}
