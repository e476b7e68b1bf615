/*
 * Binds one audio attachment into a voice message row and connects each control of that row to a
 * listener that reaches back into the MessagesThreadAdapter. The adapter supplies the message, its
 * gravity, the view model and the audio player state, and one adapter is handed to every listener
 * built here. The play toggle goes to AudioToggleListener, the seek bar to PlayerSeekBarListener,
 * and taps on the controls area to DispatchClickListener.
 */
package app.chat.messages

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapters.diff.DispatchClickListener
import app.attachment.model.AttachmentUI
import app.databinding3.VoiceMessageBindingBase
import app.rooms.model.RoomsUser
import com.branelor.chat.R

class AudioAttachmentViewHolder(
    val adapter: MessagesThreadAdapter,
    @JvmField
    val binding: VoiceMessageBindingBase
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Runs on each bind, and each set call replaces the row's previous listener, so a recycled
     * holder stops reporting for the attachment it showed before.
     */
    fun bindAttachment(attachment: AttachmentUI) =
        with(binding) {
            message = attachment
            timestamp.visibility = View.GONE
            actionButton.setOnClickListener(
                AttachmentClickListener(
                    adapter,
                    attachment,
                    0
                )
            )
            // End-aligned rows get a white card and lose the action button.
            if (adapter.gravity == MessageGravity.END) {
                cardView.setCardBackgroundColor(
                    ContextCompat.getColor(
                        root.context,
                        R.color.white
                    )
                )
                actionButton.visibility = View.GONE
            }
            // The controls area reports through DispatchClickListener with index 3 and this
            // holder.
            controlsLayout.setOnClickListener(
                DispatchClickListener(
                    3,
                    adapter,
                    this@AudioAttachmentViewHolder
                )
            )
            // The flag icon shows only when the adapter's message is flagged and its flag details
            // allow the current user to see it; that user comes from the view model and is cast to
            // RoomsUser to get its id.
            ivFlaggedIcon.visibility = if (adapter.message.isFlagged() &&
                adapter.message.flagDetails.isFlagVisible(
                    (adapter.viewModel.uiState.currentUser.value as RoomsUser).userId
                )
            ) View.VISIBLE else View.GONE
            audioSeekBar.setOnSeekBarChangeListener(
                PlayerSeekBarListener(
                    adapter,
                    this@AudioAttachmentViewHolder
                )
            )
            audioToggle.setOnCheckedChangeListener(
                AudioToggleListener(
                    attachment, adapter, this@AudioAttachmentViewHolder
                )
            )
        }

    companion object {
        const val unspecified = 0
    }
}
