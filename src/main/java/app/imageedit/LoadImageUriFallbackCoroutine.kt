package app.imageedit

import android.net.Uri
import app.ui2.UriToFileCopier
import com.branelor.imageeditor.ImageEditorActivity
import kotlinx.coroutines.withContext

/**
 * Coroutine that copies a URI to a file, keeps that file as the photo and loads the
 * URI into the crop view. A null URI is handed to the crop view as well.
 */
class LoadImageUriFallbackCoroutine(
    private val uri: Uri?,
    private val activity: ImageEditorActivity
) {


    suspend fun invoke() {
        // Only the copy depends on the URI being non-null; the crop view is given the URI even
        // when it is null.
        if (uri !== null) {
            val file = withContext(activity.dispatchers.io) {
                UriToFileCopier(activity, uri, null).invokeSuspend(Unit) as java.io.File?
            }
            file?.let { activity.viewModel.photoFile = file }
        }
        // Called after the copy finishes, so the photo file is set before loading starts.
        activity.binding.cropImageView.setImageUriAsync(uri)
    }
}
