package app.imageedit

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.branelor.imageeditor.ImageEditorActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Target that shows the loaded bitmap in the crop view. When loading fails it
 * reports the error and removes the image.
 */
class BitmapLoadTarget(
    private val activity: ImageEditorActivity,
    private val imageEdit: ImageEdit?
) : CustomTarget<Bitmap>() {
    /**
     * Clears the previous crop window before showing the new bitmap, so each image starts with the
     * default crop.
     */
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        activity.binding.cropImageView.apply {
            clearImage()
            cropRect = null
            setImageBitmap(resource)
        }
    }

    /**
     * Runs in the activity's lifecycle scope on the main dispatcher; a null item leads to removal
     * of position 0.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            SetSelectedIndexCoroutine(activity, imageEdit).invoke(this)
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // Nothing to release.
    }
}
