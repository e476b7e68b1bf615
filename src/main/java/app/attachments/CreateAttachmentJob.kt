/*
 * Asks the repository to create an attachment record in the current folder, with the mime type
 * derived from the file name, and hands each emitted result to a CookieCallback that carries the
 * stream and description onward.
 */
package app.attachments

import com.branelor.attachments.AttachmentsDialogViewModel
import com.branelor.attachments.provider.repository.models.CreateAttachmentRequestDTO
import java.io.InputStream

class CreateAttachmentJob(
    private val model: AttachmentsDialogViewModel,
    private val stream: InputStream?,
    private val fileName: String,
    private val description: String?
) {
    suspend fun execute() {
        // With no folder id set, an empty string is sent as the folder.
        val folderId = model.folderIdLiveData.value ?: ""
        val mimeType = AttachmentsDialogViewModel.getMimeType(fileName)
        model.repository.createAttachment(
            folderId, CreateAttachmentRequestDTO(fileName, mimeType)
        ).collect(
            CookieCallback(model, stream, description, fileName)
        )
    }
}
