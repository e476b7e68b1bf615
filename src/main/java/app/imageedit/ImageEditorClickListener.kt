/*
 * Handles clicks on the editor's action buttons, chosen by the position given at construction: 0
 * applies a pending crop, 1 hides the crop overlay without cropping, 2 asks to exit, and any other
 * position returns the current image list to the caller and closes the activity.
 */
package app.imageedit

import android.app.Activity
import android.content.Intent
import android.view.View
import app.imageeditor.binding.ImageEditorBinding
import com.branelor.imageeditor.ImageEditorActivity
import com.theartofdev.edmodo.cropper.CropImageView
import java.io.Serializable

class ImageEditorClickListener(private val activity: ImageEditorActivity, private val position: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (position) {
            0 -> {
                // Cropping only happens while the overlay is shown, so a second tap does nothing.
                if (activity.binding.cropImageView.isShowCropOverlay) {
                    activity.viewModel.multipleLoad.value = false
                    activity.binding.cropImageView.setShowCropOverlay(false)
                    activity.binding.cropImageView.getCroppedImageAsync()
                }
            }
            1 -> {
                activity.viewModel.multipleLoad.value = false
                activity.binding.cropImageView.setShowCropOverlay(false)
                activity.binding.cropImageView.setGuidelines(CropImageView.Guidelines.OFF)
            }
            2 -> activity.showExitDialog()
            else -> {
                val data = Intent()
                data.putExtra("images", activity.viewModel.imagesLive.value as Serializable?)
                activity.setResult(Activity.RESULT_OK, data)
                activity.finish()
            }
        }
    }
}
