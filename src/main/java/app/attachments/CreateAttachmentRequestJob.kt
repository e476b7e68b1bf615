/*
 * Requests creation of an attachment in the current folder, deriving the mime type from the file
 * name, and routes every emitted result to a ReactiveDispatcher built with 8 and the model.
 */
package app.attachments

import app.bridge.ReactiveDispatcher
import com.branelor.attachments.AttachmentsDialogViewModel
import com.branelor.attachments.provider.repository.models.CreateAttachmentRequestDTO

class CreateAttachmentRequestJob(
    private val model: AttachmentsDialogViewModel,
    private val fileName: String
) {
    suspend fun execute() {
        val folderId = model.folderIdLiveData.value ?: ""
        model.repository.createAttachment(
            folderId, CreateAttachmentRequestDTO(
                fileName, AttachmentsDialogViewModel.getMimeType(fileName)
            )
        ).collect(ReactiveDispatcher(8, model))
    }
}
