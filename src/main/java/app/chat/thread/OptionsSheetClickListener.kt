/*
 * Turns a tap on one row of the message options sheet into a MessageOption, chosen by the row
 * index fixed at construction. Every branch dismisses the dialog first and then reports the choice
 * through onOptionSelected.
 */
package app.chat.thread

import android.view.View
import com.branelor.chat.ui.MessageOptionsBottomSheetDialog

class OptionsSheetClickListener(private val dialog: MessageOptionsBottomSheetDialog, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Any index other than 0 to 3, negatives included, falls through to REPLY.
        when (index) {
            0 -> {
                dialog.dismiss()
                dialog.onOptionSelected(MessageOption.COPY)
            }
            1 -> {
                // Row 1 toggles: a translated message offers its original text, any other offers
                // translation.
                if (dialog.message.isTranslated) {
                    dialog.dismiss()
                    dialog.onOptionSelected(MessageOption.SHOW_ORIGINAL)
                } else {
                    dialog.dismiss()
                    dialog.onOptionSelected(MessageOption.TRANSLATE)
                }
                }
            2 -> {
                dialog.dismiss()
                dialog.onOptionSelected(MessageOption.DELETE)
            }
            3 -> {
                dialog.dismiss()
                // Row 3 reports the flag option matching the message's resolved state.
                if (dialog.message.flagDetails.isResolved) {
                    dialog.onOptionSelected(MessageOption.FLAG_RESOLVED)
                } else {
                    dialog.onOptionSelected(MessageOption.FLAG_UNRESOLVED)
                }
            }
            else -> {
                dialog.dismiss()
                dialog.onOptionSelected(MessageOption.REPLY)
            }
        }
    }

}
