package app.attachments

import android.net.Uri
import com.branelor.attachments.AttachmentsBottomSheetDialog
import java.io.InputStream
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * AttachmentUploadCoroutine's upload as a coroutine body: the picked file goes to the sheet's view
 * model as a document ([uploadFile]).
 */
class FileUploadCoroutine(
    private val dialog: AttachmentsBottomSheetDialog,
    private val stream: InputStream,
    private val fileName: String,
    private val uri: Uri,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = dialog.uploadFile(stream, fileName, uri)
}
