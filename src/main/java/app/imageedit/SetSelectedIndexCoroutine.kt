package app.imageedit

import app.ui2.showSnackbarForResource
import app.extensions.orZero
import com.branelor.imageeditor.ImageEditorActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine that shows an error message and removes the image whose bitmap
 * failed to load; without an image, position 0 is removed.
 */
class SetSelectedIndexCoroutine(
    private val activity: ImageEditorActivity,
    private val imageEdit: ImageEdit?
) {

    /**
     * The scope argument is not used here.
     */
    suspend fun invoke(coroutineScope: CoroutineScope) {
        activity.binding.root.showSnackbarForResource(
            R.string.error_photo_marked_delete_try_again,
            true
        )
        // With a null item the position falls back to zero, so the first image is removed.
        activity.viewModel.removeImage(imageEdit?.position.orZero())
    }
}
