package app.imageedit

import android.net.Uri
import app.ui2.UriToFileCopier
import com.branelor.imageeditor.ImageEditorActivity
import kotlinx.coroutines.withContext

/**
 * Coroutine that copies a URI to a file, keeps that file as the photo and loads the
 * URI into the crop view. A null URI does nothing.
 */
class LoadImageUriCoroutine(
    private val uri: Uri?,
    private val activity: ImageEditorActivity
) {


    suspend fun invoke() {
        if (uri != null) {
            // The copy runs on the IO dispatcher; the crop view is updated afterwards on the
            // caller's context.
            val file = withContext(activity.dispatchers.io) {
                UriToFileCopier(activity, uri, null).invokeSuspend(Unit) as java.io.File?
            }
            // A failed copy leaves the previous photo file in place, yet the URI is still loaded
            // into the crop view.
            file?.let { activity.viewModel.photoFile = file }
            activity.binding.cropImageView.setImageUriAsync(uri)
        }
    }
}
