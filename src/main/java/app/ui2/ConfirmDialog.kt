package app.ui2

import android.content.Context
import android.content.DialogInterface

/** The confirm dialog whose accept action is told the dialog and the button pressed. */
fun Context.showConfirmDialog(title: Int, message: Int, acceptAction: (DialogInterface, Int) -> Unit) {
    val dialog = com.google.android.material.dialog.MaterialAlertDialogBuilder(this)
        .setTitle(resources.getString(title))
        .setMessage(message)
        .setNegativeButton(resources.getString(2132017820)) { _, _ -> }
        .setPositiveButton(resources.getString(2132018162)) { d, which -> acceptAction(d, which) }
        .create()
    dialog.show()
}
