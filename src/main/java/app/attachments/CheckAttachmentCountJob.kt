/*
 * Recomputes the attachments-limit flag from the given list and emits a new AttachmentsState,
 * carrying docsLimitReached over from the current state; a null list clears the flag.
 */
package app.attachments

import com.branelor.attachments.AttachmentsDialogViewModel
import com.branelor.attachments.provider.domain.Attachment

class CheckAttachmentCountJob(
    private val model: AttachmentsDialogViewModel,
    private val list: List<Attachment>?
) {
    suspend fun execute() {
        val state = model.stateFlow.value
        model.state.emit(
            AttachmentsState(
                // the limit counts as reached from 10 attachments on
                list != null && list.size >= 10,
                state.docsLimitReached
            )
        )
    }
}
