/*
 * Puts a Glide-loaded bitmap into the activity's crop view after clearing the old image and crop
 * rectangle. On failure it launches, in the activity's lifecycle scope on the main thread, a
 * coroutine that shows an error snackbar and removes the image at this edit's position from the
 * view model.
 */
package app.imageedit

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.branelor.imageeditor.ImageEditorActivity
import com.theartofdev.edmodo.cropper.CropImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Target that shows the loaded bitmap in the crop view. When loading fails it
 * reports the error and removes the image.
 */
class BitmapCropTarget(
    private val activity: ImageEditorActivity,
    private val imageEdit: ImageEdit,
    view: CropImageView,
) : CustomViewTarget<CropImageView, Bitmap>(view) {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        activity.binding.cropImageView.apply {
            clearImage()
            // A null crop rectangle stops the old image's crop area from applying to the new
            // bitmap.
            cropRect = null
            setImageBitmap(resource)
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            ApplyDefaultCropCoroutine(activity, imageEdit).invoke(this)
        }
    }

    override fun onResourceCleared(placeholder: Drawable?) {
    }
}
