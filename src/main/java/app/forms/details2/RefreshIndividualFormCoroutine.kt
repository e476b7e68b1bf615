/*
 * Redraws one form row with its stored attachments and an empty text as the payload; when nothing
 * is stored at that index the payload is null, which RecyclerView treats as a full rebind.
 */
package app.forms.details2

import com.branelor.media.sytalix.details.FormV2DetailsFragment
import app.models.sections.AttachmentsPayload

class RefreshIndividualFormCoroutine(
    private val fragment: FormV2DetailsFragment
) {

    fun refreshItem(event: PageCountEvent) {
        fragment.individualFormAdapter
            .notifyItemChanged(
                event.index,
                fragment.getViewModel().answerStore.answers[event.index]
                    ?.let { AttachmentsPayload(it, "") }
            )
    }
}
