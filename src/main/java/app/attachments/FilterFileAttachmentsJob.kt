/*
 * Checks whether the number of attachments classified as plain files equals the model's pending
 * selection count, then emits a new AttachmentsState with that result as its second flag, keeping
 * attachmentsLimitReached from the current state.
 */
package app.attachments

import app.attachment.model.AttachmentType
import app.attachment.model.FileType
import com.branelor.attachments.AttachmentsDialogViewModel
import com.branelor.attachments.provider.domain.Attachment

class FilterFileAttachmentsJob(
    private val model: AttachmentsDialogViewModel,
    private val list: List<Attachment>?
) {


    suspend fun execute() {
        val state = model.stateFlow.value
        // A null list gives a null size, which never equals the Int count, so the flag stays
        // false.
        var fileCountMatches = false

        // Compares the number of plain file attachments with the pending selection count
        if (list?.filter {
                // Each mime type maps to a FileType and then to an AttachmentType, compared by
                // identity with FILE.
                AttachmentType.fileTypeToAttachmentType(
                    FileType.findFileType(
                        it.mime_type
                    )
                ) === app.attachment.model.AttachmentType.FILE
            }?.size == model.pendingSelectionCount) {
            fileCountMatches = true
        }
        model.state.emit(AttachmentsState(state.attachmentsLimitReached, fileCountMatches))
    }

}
