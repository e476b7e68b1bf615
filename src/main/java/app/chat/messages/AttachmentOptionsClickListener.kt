/*
 * Turns a tapped row of the attachment options bottom sheet into an integer code, sends it through
 * the dialog's onAttachmentOptionSelected callback, and dismisses the dialog. Option 0 sends 7,
 * option 1 sends 3, option 3 sends 4, option 4 sends 2, and any other index sends 1.
 */
package app.chat.messages

import android.view.View
import com.branelor.chat.ui.attachments.AttachmentOptionsBottomSheetDialog

class AttachmentOptionsClickListener(
    val dialog: AttachmentOptionsBottomSheetDialog,
    val optionIndex: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (optionIndex) {
            0 -> {
                // This option reports the selection before the dialog is dismissed
                dialog.onAttachmentOptionSelected.invoke(7)
                dialog.dismiss()
            }

            1 -> {
                // From option 1 onward the dialog is dismissed before the callback runs, the
                // reverse of option 0.
                dialog.dismiss()
                dialog.onAttachmentOptionSelected.invoke(3)
            }

            2 -> {
                dialog.dismiss()
                // Option 2 chooses its code from the flag state of the dialog's message: 6 when
                // the flag is resolved, 5 otherwise.
                if (dialog.message.flagDetails.isResolved) {
                    dialog.onAttachmentOptionSelected.invoke(6)
                } else {
                    dialog.onAttachmentOptionSelected.invoke(5)
                }
            }

            3 -> {
                dialog.dismiss()
                dialog.onAttachmentOptionSelected.invoke(4)
            }

            4 -> {
                dialog.dismiss()
                dialog.onAttachmentOptionSelected.invoke(2)
            }

            else -> {
                dialog.dismiss()
                dialog.onAttachmentOptionSelected.invoke(1)
            }
        }
    }
}
