package app.audio.player

import android.app.Dialog
import android.view.View

internal class DialogButtonClickListener(
    private val action: () -> Unit,
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The action runs before the dismiss, so it still sees the dialog open.
        action()
        dialog.dismiss()
    }
}
