/*
 * Wraps one picked video as a suspend function of a coroutine scope, so it can serve as a
 * coroutine body; calling it with a scope simply runs the no-argument form.
 */
package app.attachments

import android.net.Uri
import app.ui2.picturesDirPath
import com.branelor.attachments.AttachmentsBottomSheetDialog
import java.io.InputStream
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class AttachmentUploadStarter(
    private val dialog: AttachmentsBottomSheetDialog,
    private val stream: InputStream,
    private val uri: Uri
) : suspend (CoroutineScope) -> Unit {
    /** As AttachmentOpenCoroutine launches it, a coroutine body (its continuation comes at the launch). */
    constructor(dialog: AttachmentsBottomSheetDialog, stream: InputStream, uri: Uri, continuation: Continuation<*>?) : this(dialog, stream, uri)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // Hands the stream, the dialog's pictures directory and the uri's file name and size to
        // the view model, which looks up the name twice.
        dialog.viewModel.processAttachment(
            inStream = stream,
            contentUri = dialog.picturesDirPath,
            att = VideoAttachment(uri, dialog.getFileName(uri)),
            attachmentName = dialog.getFileName(uri),
            size = dialog.getAssetFileSize(uri)
        )
    }
}
