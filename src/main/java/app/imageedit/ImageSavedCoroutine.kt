package app.imageedit

import android.net.Uri
import com.branelor.imageeditor.ImageEditorActivity

/**
 * Runs on the main thread once an edited image is written to the photo file: the selected image
 * now stands for that file, and the crop view shows it.
 */
class ImageSavedCoroutine(private val activity: ImageEditorActivity) {
    suspend fun invoke() {
        val photoFile = activity.viewModel.photoFile
        val uri = Uri.fromFile(photoFile)
        val selected = activity.viewModel.selectedItemLive.value
        if (selected != null) {
            selected.uri = uri
            selected.imageFile = photoFile
            activity.viewModel.selectImage(selected)
        } else {
            activity.viewModel.addImage(uri)
        }
    }
}
