/*
 * Asks the view model for an image file and, when one is returned, adds it to the view model as a
 * file Uri. A null file adds nothing, and the scope argument is not used.
 */
package app.imageedit

import android.net.Uri
import com.branelor.imageeditor.ImageEditorActivity
import com.branelor.imageeditor.ImageEditorViewModel
import kotlinx.coroutines.CoroutineScope

class ImageFileLoader(private val activity: ImageEditorActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val imageFile = activity.viewModel.getImageFile()
        if (imageFile != null) {
            val viewModel: ImageEditorViewModel = activity.viewModel
            val imageUri = Uri.fromFile(imageFile)
            viewModel.addImage(imageUri)
        }
    }
}
