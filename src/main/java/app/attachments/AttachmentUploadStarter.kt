package app.attachments

import android.net.Uri
import app.ui2.picturesDirPath
import com.branelor.attachments.AttachmentsBottomSheetDialog
import java.io.InputStream

class AttachmentUploadStarter(
    private val dialog: AttachmentsBottomSheetDialog,
    private val stream: InputStream,
    private val uri: Uri
) {
    suspend operator fun invoke() {
        // The file name is looked up twice, once for the attachment and once as its name; the
        // pictures directory path is passed as the content uri.
        dialog.viewModel.processAttachment(
            inStream = stream,
            contentUri = dialog.picturesDirPath,
            att = VideoAttachment(uri, dialog.getFileName(uri)),
            attachmentName = dialog.getFileName(uri),
            size = dialog.getAssetFileSize(uri)
        )
    }
}
