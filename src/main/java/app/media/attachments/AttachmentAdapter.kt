package app.media.attachments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.adapters.diff.ItemDiffCallback
import app.attachment.model.AttachmentUI
import app.databinding3.MessageActionBinding

class AttachmentAdapter(val listener: AttachmentListener) :
    ListAdapter<AttachmentUI, RecyclerView.ViewHolder>(diffCallback as DiffUtil.ItemCallback<AttachmentUI>) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = MessageActionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AttachmentViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates AttachmentViewHolder,
        // whatever the view type.
        val _holder = holder as AttachmentViewHolder
        val attachment = getItem(position)
        _holder.binding.setAttachment(attachment)

        // A fresh listener is set on every bind, so a recycled view never keeps the click target
        // of the item it showed before.
        _holder.binding.rootLayout.setOnClickListener(
            AttachmentClickListener(
                _holder.adapter,
                attachment,
                ATTACHMENT_ITEM_CLICK
            )
        )
        // The remove button gets its own listener so tapping it removes the item rather than
        // opening it.
        _holder.binding.removeButton.setOnClickListener(
            AttachmentClickListener(
                _holder.adapter,
                attachment,
                ATTACHMENT_ITEM_REMOVE_CLICK
            )
        )
    }

    companion object {
        /**
         * These values are passed to AttachmentClickListener as its type; there, anything other
         * than ATTACHMENT_ITEM_CLICK means remove.
         */
        const val ATTACHMENT_ITEM_CLICK = 0
        const val ATTACHMENT_ITEM_REMOVE_CLICK = 1

        val diffCallback = ItemDiffCallback(10)
    }
}
