package app.attachments.ui

import android.view.View
import app.attachment.model.AttachmentUI
import app.forms.details2.FormAnswerAdapter
import preview.showAttachmentPreview

/**
 * Click handler shared by the attachment rows; [index] picks the action,
 * [owner] and [item] are the objects that action works on.
 */
class AttachmentClickListener(
    private val owner: Any,
    private val item: Any,
    private val position: Int,
    private val index: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Index 0 expects a view holder and attachment adapter; any other index expects a form
        // answer adapter and an attachment, and a mismatch throws ClassCastException.
        when (index) {
            0 -> {
                val holder = owner as AttachmentViewHolder
                val adapter = item as AttachmentAdapter
                // Opens the preview over the adapter's whole list, starting at the tapped
                // position.
                showAttachmentPreview(
                    androidx.navigation.Navigation.findNavController(holder.binding.root),
                    adapter.attachments,
                    position
                )
            }
            else -> {
                val adapter = owner as FormAnswerAdapter
                val attachmentUI = item as AttachmentUI
                // Removal goes through the view model, which receives both the attachment and its
                // row position.
                adapter.viewModel.removeAttachment(attachmentUI, position)
            }
        }
    }
}
