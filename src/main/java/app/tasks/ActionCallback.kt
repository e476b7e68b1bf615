package app.tasks

import app.attachment.model.AttachmentUI
import app.submit.assignment.AssignmentViewHolder

/** A confirm dialog's accept action; [kind] selects it, [owner] and [arg] carry its inputs. */
class ActionCallback(val kind: Int, val owner: Any, val arg: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // The turn-in screen's "remove attachment": the tapped file leaves the submission.
            15 -> (owner as AssignmentViewHolder).binding.viewModel?.selectFileToDelete(arg as AttachmentUI)
        }
    }
}
