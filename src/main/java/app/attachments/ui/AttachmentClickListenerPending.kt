// The form-answer branch of AttachmentClickListener (any index but 0): it waits here until
// app.forms.details2.FormAnswerAdapter compiles, then goes back into that branch unchanged.
package app.attachments.ui

import app.forms.details2.FormAnswerAdapter

private fun formAnswerBranch(owner: Any, item: Any, position: Int) {
                val adapter = owner as FormAnswerAdapter
                val attachmentUI = item as AttachmentUI
                // Removal goes through the view model, which receives both the attachment and its
                // row position.
                adapter.viewModel.removeAttachment(attachmentUI, position)
}
