/*
 * Handles the editor's confirmation dialog buttons: position 0 dismisses the dialog and closes the
 * editor with RESULT_CANCELED, and any other position deletes the currently selected image from
 * the view model.
 */
package app.imageedit

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import com.branelor.imageeditor.ImageEditorActivity

class ImageEditorDialogClickListener(
    private val activity: ImageEditorActivity,
    private val position: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (position) {
            0 -> {
                dialog.dismiss()
                activity.setResult(Activity.RESULT_CANCELED, Intent())
                activity.finish()
            }
            else -> {
                // With no selection recorded, the first image is removed.
                val selectedImagePosition = activity.viewModel.selectedIndexLive.value ?: 0
                activity.viewModel.removeImage(selectedImagePosition)
            }
        }
    }
}
