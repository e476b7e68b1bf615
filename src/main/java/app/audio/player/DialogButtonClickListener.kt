package app.audio.player

import android.app.Dialog
import android.view.View

internal class DialogButtonClickListener(
    private val action: () -> Unit,
    private val dialog: Dialog
) : View.OnClickListener {

    /** The thread's camera prompt makes it with its button's [kind] (0 cancel, 1 allow). */
    constructor(action: () -> Any?, dialog: Dialog, kind: Int) : this({ action(); Unit }, dialog)
    override fun onClick(v: View) {
        // The action runs before the dismiss, so it still sees the dialog open.
        action()
        dialog.dismiss()
    }
}
