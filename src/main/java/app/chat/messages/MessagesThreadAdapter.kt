/*
 * Shows one chat message's attachments as a list and picks a row layout and matching holder for
 * each attachment category. Every holder is built with this adapter, so binding reads the message,
 * gravity, view model and listener from the one adapter that all rows share. Image rows are bound
 * here, while document and audio rows bind themselves.
 */
package app.chat.messages

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.ActivityLogAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.adapters.diff.ItemDiffCallback
import app.attachment.model.AttachmentType as AttachmentCategory
import app.attachment.model.AttachmentUI
import app.audio.player.AudioPlayerAdapter
import app.databinding3.ActionButtonsBindingBase
import app.databinding3.MessageBindingBase
import app.databinding3.VoiceMessageBindingBase
import app.media.attachments.AttachmentListener
import app.ui2.dpToPx
import com.branelor.chat.R
import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.chat.ui.models.MessageUI
import com.google.android.gms.internal.measurement.PlayingAudio
import constraint.StartConstraintSet

class MessagesThreadAdapter(
    @JvmField
    val viewModel: MessagesThreadViewModel,
    val message: MessageUI,
    val gravity: Gravity,
    val listener: AttachmentListener,
    @JvmField
    val playerAdapter: AudioPlayerAdapter,
    val audioStatus: PlayingAudio
) : ActivityLogAdapter<AttachmentUI, ViewHolder>(DIFF_CALLBACK) {

    /**
     * The layout id is used as the view type, so onCreateViewHolder must test the same ids. For
     * example, AUDIO yields voice_message and an AudioAttachmentViewHolder, and any category other
     * than IMAGE or AUDIO yields action_buttons and a DocumentAttachmentViewHolder.
     */
    override fun getItemViewType(position: Int) =
        when (getItem(position).category) {
            AttachmentCategory.IMAGE -> R.layout.item_message
            AttachmentCategory.AUDIO -> R.layout.voice_message
            else -> R.layout.action_buttons
        }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val attachment = getItem(position)
        when (holder) {
            is MessageViewHolder -> {
                // Gravity comes from the shared adapter, so it is the same for every row; only END
                // changes the container, pinning its end edge to the parent's end.
                if (holder.adapter.gravity == Gravity.END) {
                    // Align outgoing attachments to the end
                    val alignToEnd: (StartConstraintSet) -> Unit = {
                        holder.binding.contentContainerView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        }
                    }
                    alignToEnd(StartConstraintSet())
                }
                // The flag icon shows only when the message is flagged and its flag details allow
                // it for the current user's id, which is read from the view model at bind time.
                holder.binding.ivFlaggedIcon.isVisible =
                    holder.adapter.message.isFlagged() && holder.adapter.message.flagDetails.isFlagVisible(
                        holder.adapter.viewModel.getUiState().currentUser.value.userId
                    )

                holder.binding.timestamp.isVisible = false

                // Sets the icon's bounds directly to zero width and minHeight pixels tall; a later
                // layout pass of its parent can replace them.
                holder.binding.iconView.layout(
                    0,
                    0,
                    0,
                    minHeight
                )
                holder.binding.message = attachment
                // The sent-options button is hidden, yet it still gets a click listener below,
                // which takes effect only if something shows the button again.
                holder.binding.bOptionsSent.isVisible = false
                holder.binding.iconView.setOnClickListener {
                    holder.adapter.listener.onLearnMoreClick()
                }
                // The lambda captures this bind's attachment, and rebinding replaces the listener,
                // so a recycled row reports its current item.
                holder.binding.firstButton.setOnClickListener {
                    holder.adapter.listener.onButtonClicked(attachment)
                }
                holder.binding.bOptionsSent.setOnClickListener {
                    holder.adapter.listener.onLearnMoreClick()
                }
            }
            is DocumentAttachmentViewHolder -> {
                holder.bindAttachment(attachment)
            }
            is AudioAttachmentViewHolder -> {
                holder.bindAttachment(attachment)
            }


        }

    }

    override fun onCreateViewHolder(
        parent: RecyclerView,
        viewType: Int
    ): ViewHolder {
        // Rows are inflated without attaching them, because RecyclerView attaches them itself; any
        // view type not listed falls back to a MessageViewHolder.
        return if (viewType == R.layout.item_message) {
            MessageViewHolder(
                this,
                ActionButtonsBindingBase.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else if (viewType == R.layout.action_buttons) {
            DocumentAttachmentViewHolder(
                this,
                MessageBindingBase.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else if (viewType == R.layout.voice_message) {
            AudioAttachmentViewHolder(
                this,
                VoiceMessageBindingBase.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            return MessageViewHolder(
                this,
                ActionButtonsBindingBase.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    /**
     * These values are created once and shared by all adapter instances, and minHeight is
     * converted from dp to pixels at that moment.
     */
    companion object {
        private val DIFF_CALLBACK = ItemDiffCallback(9)

        private val minHeight = dpToPx(122)
    }
}
