/*
 * Opens the attachments dialog for one question, seeded from the answers stored at the event's
 * index. Stored AttachmentUI items are turned back into Attachment objects. Two
 * AttachmentsCallback instances send the dialog's results back: mode 0 merges picked files into
 * the store, and mode 1 refreshes the row with text.
 */
package app.forms.details2

import app.attachments.util.AttachmentUtils
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.media.sytalix.details.FormV2DetailsFragment

class ShowAttachmentsSheetCoroutine(
    private val fragment: FormV2DetailsFragment
) {

    fun showAttachments(item: PageIndexEvent) {
        AttachmentUtils.showAttachmentsDialog(
            fragment.parentFragmentManager,
            ArrayList(
                ArrayList<Attachment>().apply {
                    addAll(
                        fragment.getViewModel().answerStore.answers[item.index]?.map {
                            // The same url fills both link fields. A size string that does not
                            // parse as a number becomes 0.
                            Attachment(
                                it.id,
                                it.url,
                                it.url,
                                it.fileName,
                                it.mimeType,
                                isFlagged = it.isFlagged,
                                content_size = it.fileSize.toLongOrNull() ?: 0L
                            )
                        } ?: emptyList()
                    )
                }
            ),
            screen = "forms_attachments",
            shouldAllowDeleting = AttachmentsCallback(fragment, item, 0),
            isFlaggedCallback = AttachmentsCallback(fragment, item, 1),
            maxSelectionCount = fragment.getViewModel().retryLimit
        )
    }
}
