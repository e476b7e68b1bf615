package app.chat.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.attachment.model.AttachmentUI

/**
 * The files attached to the next message, by name, in the sender box's documents strip. A plain
 * stand-in for the strip's attachment adapter, whose row binding doesn't hold the views it names.
 * A tap on a file hands it to [onOpen] (the sender box opens it full screen).
 */
class AttachedFilesAdapter(private val onOpen: (AttachmentUI) -> Unit = {}) : ListAdapter<AttachmentUI, AttachedFilesAdapter.FileHolder>(FileDiff) {

    class FileHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FileHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: FileHolder, position: Int) {
        holder.text.text = getItem(position).fileName
        holder.text.setOnClickListener { onOpen(getItem(holder.bindingAdapterPosition)) }
    }

    private object FileDiff : DiffUtil.ItemCallback<AttachmentUI>() {
        override fun areItemsTheSame(oldItem: AttachmentUI, newItem: AttachmentUI) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: AttachmentUI, newItem: AttachmentUI) = oldItem == newItem
    }
}
