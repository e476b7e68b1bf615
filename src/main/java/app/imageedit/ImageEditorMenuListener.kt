/*
 * Routes the editor's toolbar, activity-result and crop-view callbacks to the activity and its
 * view model, with position choosing which result type to expect. Camera and gallery results
 * become a uri loaded through the activity, and a finished crop or rotation is saved as the
 * selected image on the IO dispatcher. The rotate item stays disabled from a rotation until its
 * crop completes.
 */
package app.imageedit

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import app.editor.BitmapHolder
import app.ui2.showSnackbarForResource
import com.branelor.imageeditor.ImageEditorActivity
import com.branelor.imageeditor.R
import com.theartofdev.edmodo.cropper.CropImageView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch

class ImageEditorMenuListener(
    private val activity: ImageEditorActivity,
    private val position: Int,
) : Toolbar.OnMenuItemClickListener, ActivityResultCallback<Any?>, CropImageView.OnSetImageUriCompleteListener, CropImageView.OnCropImageCompleteListener {

    override fun onActivityResult(result: Any?) {
        // 3 receives a picked image uri, the others the result of the camera or gallery intent
        if (position == 3) handlePickedImage(result as Uri?)
        else handleActivityResult(result as ActivityResult)
    }

    /**
     * Only RESULT_OK and RESULT_CANCELED are acted on; any other result code is ignored.
     */
    private fun handleActivityResult(result: ActivityResult) {
        val resultCode = result.resultCode
        if (resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            if (data != null) {
                // a camera capture is read back from the photo file instead of the returned uri
                val uri: Uri? = if (data.data != null && data.action != MediaStore.ACTION_IMAGE_CAPTURE) {
                    data.data
                } else {
                    val path = activity.viewModel.photoFile.absolutePath
                    activity.rotateImageByExif(path)
                    FileProvider.getUriForFile(
                        activity,
                        activity.fileProviderAuthority.value,
                        activity.viewModel.photoFile
                    )
                }
                activity.lifecycleScope.launch {
                    activity.loadResultImage(uri)
                }
            } else {
                // With no intent data at all, the photo file is shown in the crop view directly
                // rather than through loadResultImage.
                activity.binding.cropImageView.setImageUriAsync(
                    Uri.fromFile(activity.viewModel.photoFile)
                )
            }
            // Whenever the photo file exists and is non-empty, its EXIF orientation is applied,
            // whichever branch supplied the uri.
            if (activity.viewModel.photoFile.exists() && activity.viewModel.photoFile.length() > 0L) {
                val path = activity.viewModel.photoFile.absolutePath
                activity.rotateImageByExif(path)
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // A cancelled pick closes the editor only when no images are listed yet; with images
            // present the user stays in the editor.
            if ((activity.viewModel.imagesLive.value ?: ArrayList()).isEmpty()) {
                activity.setResult(Activity.RESULT_CANCELED, Intent())
                activity.finish()
            }
        }
    }

    /** The crop view finished loading an image: a failed load is reported, a loaded one listed. */
    override fun onSetImageUriComplete(view: CropImageView, uri: Uri, error: Exception?) {
        if (error != null) {
            activity.binding.root.showSnackbarForResource(R.string.error_photo_marked_delete_try_again, true)
            return
        }
        // Images are reloaded only when the loaded uri differs from the selected item's, so
        // showing the selected image again does not trigger a reload.
        if (activity.viewModel.selectedItemLive.value?.uri != uri) {
            activity.lifecycleScope.launch { ImageFileLoader(activity).invoke(this) }
        }
    }

    /** A crop or rotation finished: the result is saved as the selected image's new photo. */
    override fun onCropImageComplete(view: CropImageView, result: CropImageView.CropResult) {
        activity.binding.toolbar.menu.findItem(R.id.rotatePhoto)?.isEnabled = true
        // A crop with no bitmap saves nothing, though the rotate item has already been re-enabled.
        val bitmap = result.bitmap ?: return
        activity.lifecycleScope.launch(activity.dispatchers.io) {
            SaveEditedImageCoroutine(activity, BitmapHolder(bitmap)).invoke(this)
        }
    }

    private fun handlePickedImage(uri: Uri?) {
        activity.lifecycleScope.launch {
            activity.loadPickedImage(uri)
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val itemId = item.itemId
        when (itemId) {
            R.id.add -> {
                val dialog = MaterialAlertDialogBuilder(activity)
                dialog.setTitle(activity.resources.getString(2132017400))
                dialog.setMessage(activity.resources.getString(2132017399))
                dialog.setNegativeButton(2132017812, DismissClickListener(1))
                // The positive button removes the selected image via
                // ImageEditorDialogClickListener with position 1.
                dialog.setPositiveButton(2132018161, ImageEditorDialogClickListener(activity, 1))
                dialog.create().show()

            }
            R.id.crop -> {
                if (!activity.binding.cropImageView.isShowCropOverlay) {
                    // Entering crop mode is skipped if the overlay is already shown; multipleLoad
                    // is set true here and back to false by the crop and cancel buttons.
                    activity.viewModel.multipleLoad.value = true
                    activity.binding.cropImageView.setShowCropOverlay(true)
                    activity.binding.cropImageView.setGuidelines(
                        CropImageView.Guidelines.ON
                    )
                }
            }
            R.id.rotatePhoto -> {
                // Disabling the item until onCropImageComplete re-enables it keeps taps from
                // starting a second rotation while one is pending; the rotated bitmap is captured
                // through getCroppedImageAsync and saved like a crop.
                activity.binding.toolbar.menu.findItem(R.id.rotatePhoto).isEnabled =
                    false
                activity.binding.cropImageView.rotateImage(-90)
                activity.binding.cropImageView.getCroppedImageAsync()

            }
        }
        // Every item is reported as handled, including ids with no branch here.
        return true
    }
}
