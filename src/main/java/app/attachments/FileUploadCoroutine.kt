/*
 * Wraps a picked file's stream as a Document2 built from its URI and the given string, reads its
 * name and size from the URI, and passes them to processAttachment.
 */
package app.attachments

import app.ui2.picturesDirPath
import com.branelor.attachments.AttachmentsBottomSheetDialog
import android.net.Uri
import java.io.InputStream

internal suspend fun AttachmentsBottomSheetDialog.uploadFile(
    inputStream: InputStream,
    string: String,
    uri: Uri
) {
    val viewModel = this.viewModel
    val picturesDirPath = this.picturesDirPath
    val document = Document2(uri, string)
    val fileName = getFileName(uri)
    val fileSize = getAssetFileSize(uri)
    viewModel.processAttachment(
        inputStream,
        picturesDirPath,
        document,
        fileName,
        fileSize
    )
}
