package app.imageedit

import app.ui2.showSnackbarForResource
import com.branelor.imageeditor.ImageEditorActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine that shows an error message and removes the image whose bitmap
 * failed to load.
 */
class ApplyDefaultCropCoroutine(
    private val activity: ImageEditorActivity,
    private val imageEdit: ImageEdit
) {

    /**
     * The scope argument is not used; the message is shown and the image at this item's position
     * is removed.
     */
    suspend fun invoke(coroutineScope: CoroutineScope) {
        activity.binding.root.showSnackbarForResource(
            R.string.error_photo_marked_delete_try_again,
            true
        )
        // Removal goes by position, so it relies on the position written when the item was last
        // bound.
        activity.viewModel.removeImage(imageEdit.position)
    }
}
