package app.media.attachments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.adapters.diff.ItemDiffCallback
import app.attachment.model.AttachmentUI
import app.databinding3.AttachmentItemBinding
import app.ui2.dpToPx

class SecondaryAttachmentAdapter(val listener: AttachmentListener) :
    ListAdapter<AttachmentUI, RecyclerView.ViewHolder>(diffCallback as DiffUtil.ItemCallback<AttachmentUI>) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = AttachmentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SecondaryAttachmentViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates
        // SecondaryAttachmentViewHolder.
        val _holder = holder as SecondaryAttachmentViewHolder
        val attachment = getItem(position)

        _holder.binding.iconImage.apply {
            // Lays out the icon with a height of itemHeight pixels before binding. This is a
            // direct layout call, so the next layout pass may replace it.
            layout(0,0,0, itemHeight)
        }

        _holder.binding.setAttachment(attachment)
        // Listeners are replaced on every bind so a recycled view always acts on the item it
        // currently shows.
        _holder.binding.iconImage.setOnClickListener(
            SecondaryAttachmentClickListener(
                _holder.adapter,
                attachment,
                ATTACHMENT_ITEM_CLICK
            )
        )
        _holder.binding.downloadButton.setOnClickListener(
            SecondaryAttachmentClickListener(
                _holder.adapter,
                attachment,
                ATTACHMENT_ITEM_DOWNLOAD_CLICK
            )
        )
    }

    companion object {
        const val ATTACHMENT_ITEM_CLICK = 0
        const val ATTACHMENT_ITEM_DOWNLOAD_CLICK = 1
        /**
         * 122 dp converted to pixels once, when the companion is first loaded. It does not follow
         * later density changes.
         */
        val itemHeight = 122.dpToPx

        val diffCallback = ItemDiffCallback(11)
    }
}
