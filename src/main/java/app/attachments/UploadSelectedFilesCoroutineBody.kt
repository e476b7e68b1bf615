package app.attachments

import android.net.Uri
import app.imageedit.ImageEdit
import com.branelor.attachments.AttachmentsBottomSheetDialog
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * AttachmentResultCallback's upload of the image editor's result as a coroutine body: the photos
 * the editor hands back under "images" (ImageEdits, read there as a Uri list) go to the sheet's
 * view model ([uploadSelectedFiles]).
 */
class UploadSelectedFilesCoroutine(
    private val images: List<Uri>?,
    private val dialog: AttachmentsBottomSheetDialog,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = images?.filterIsInstance<ImageEdit>().uploadSelectedFiles(dialog)
}
