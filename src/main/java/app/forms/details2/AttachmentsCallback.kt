/*
 * Handles results that come back from the attachments sheet for one form question, and mode picks
 * how the result is handled. Mode 0 takes a list of picked attachments and turns each into an
 * AttachmentUI. It merges them into the answer stored at the event's index and then saves that
 * entry on the view model's scope. Any other mode takes a text value; when that text has content,
 * it asks the adapter to redraw the row, with the stored attachments and the text as the payload.
 */
package app.forms.details2

import androidx.lifecycle.viewModelScope
import app.attachment.model.AttachmentUI
import app.extensions.hasText
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.media.sytalix.details.FormV2DetailsFragment
import app.models.sections.AttachmentsPayload
import kotlinx.coroutines.launch

class AttachmentsCallback(
    private val fragment: FormV2DetailsFragment,
    private val item: PageIndexEvent,
    private val mode: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                (p1 as List<Attachment>?)?.let { attachments ->
                    with(fragment.getViewModel()) {
                        val idx: Int = item.index
                        val oldAttachments: ArrayList<AttachmentUI> = arrayListOf()
                        oldAttachments.addAll(answerStore.answers[idx] ?: emptyList())
                        val newAttachments: List<AttachmentUI> =
                            attachments.map {
                                // The link uses public_url, falls back to the local uri when
                                // public_url is empty, and becomes an empty string when both are
                                // missing.
                                AttachmentUI(
                                    it.id,
                                    it.fileName,
                                    it.public_url.ifEmpty { it.uri.orEmpty() },
                                    it.mime_type,
                                    it.fileSize.toString(),
                                    isFlagged = it.isFlagged
                                )
                            }
                        // New attachments are merged only while the stored list is below the limit
                        if (oldAttachments.size < retryLimit) {
                            // A new item is added only while the stored list is below retryLimit
                            // and only if an equal item is not already stored. For example, with
                            // retryLimit 3, two stored items and two new distinct items, only the
                            // first new item is added and the list ends at 3.
                            newAttachments.map {
                                if (oldAttachments.size < retryLimit && !oldAttachments.contains(it)) oldAttachments.add(it)
                            }
                        }
                        answerStore.answers[idx] = oldAttachments
                        // Saving starts only after the merged list is written back, so saveEntry
                        // works on the merged answers.
                        viewModelScope.launch { saveEntry(idx) }
                    }
                }
            }

            else -> {
                // When the text is null or has no content, no row update is sent.
                val text = p1 as String?
                if (text.hasText())
                    fragment.individualFormAdapter.notifyItemChanged(
                        item.index,
                        AttachmentsPayload(
                            (fragment.getViewModel().answerStore.answers[item.index]
                                    ?: emptyList()),
                            text ?: ""
                        )
                    )
            }
        }
    }
}
