/*
 * Binds a document attachment into a message row. The caption shows the file name, the download
 * button reports clicks to AttachmentClickListener with index 1, and taps on the whole row go
 * through DispatchClickListener with index 4. Like the audio holder, it reads the message,
 * gravity, view model and current user from the MessagesThreadAdapter.
 */
package app.chat.messages

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapters.diff.DispatchClickListener
import app.attachment.model.AttachmentUI
import app.databinding3.MessageBindingBase
import app.rooms.model.RoomsUser
import com.branelor.chat.R

class DocumentAttachmentViewHolder(
    val adapter: MessagesThreadAdapter,
    val binding: MessageBindingBase
) : RecyclerView.ViewHolder(binding.root) {
    fun bindAttachment(
        attachment: AttachmentUI
    ) = with(binding) {
        message = attachment
        timestamp.visibility = View.GONE
        captionView.text = attachment.fileName
        downloadButton.setOnClickListener(
            AttachmentClickListener(
                adapter,
                attachment,
                1
            )
        )
        // End-aligned rows get a white card and no download button.
        if (adapter.gravity == MessageGravity.END) {
            cardView.setCardBackgroundColor(
                ContextCompat.getColor(
                    root.context,
                    R.color.white
                )
            )
            downloadButton.visibility = View.GONE
        }
        rootLayout.setOnClickListener(
            DispatchClickListener(
                4,
                adapter,
                this@DocumentAttachmentViewHolder
            )
        )
        // Visible only when the adapter's message is flagged and its flag is visible to the
        // current user; that user is cast to RoomsUser to get its id.
        ivFlaggedIcon.visibility = if (adapter.message.isFlagged() &&
            adapter.message.flagDetails.isFlagVisible(
                (adapter.viewModel.uiState.currentUser.value as RoomsUser).userId
            )
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    companion object {
        const val unspecified = 0
    }
}
