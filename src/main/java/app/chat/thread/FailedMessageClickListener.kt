package app.chat.thread

import android.view.View
import com.branelor.chat.ui.MessageFailedBottomSheetDialog

class FailedMessageClickListener(
    val dialog: MessageFailedBottomSheetDialog,
    // 0 resends the failed message, any other value deletes it
    val action: Int,
) : View.OnClickListener {
    /**
     * Both branches run the chosen callback first, then dismisses the dialog.
     */
    override fun onClick(
        view: View,
    ): Unit = when (action) {
        0 -> {
            dialog.onResendMessageSelected.invoke()
            dialog.dismiss()
        }

        else -> {
            dialog.onDeleteMessageSelected.invoke()
            dialog.dismiss()
        }
    }
}
