package app.chat.adapter

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.attachment.model.AttachmentUI
import app.media.attachments.AttachmentListener
import com.branelor.chat.R

/**
 * A thread's attachments, page by page, by name: a tap on the name opens one (the listener's
 * onAttachmentOpened), its Download saves it (onAttachmentDownloaded). Plain rows, as the sender
 * box's AttachedFilesAdapter, until the attachment row bindings compile.
 */
class AttachmentListAdapter(private val listener: AttachmentListener) :
    PagingDataAdapter<AttachmentUI, AttachmentListAdapter.AttachmentHolder>(AttachmentDiff) {

    class AttachmentHolder(row: LinearLayout, val text: TextView, val download: TextView) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentHolder {
        val context = parent.context
        val row = LinearLayout(context)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val text = TextView(context)
        text.setPadding(48, 32, 48, 32)
        row.addView(text, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val download = TextView(context)
        download.setPadding(48, 32, 48, 32)
        download.setText(R.string.attachment_download)
        row.addView(download)
        return AttachmentHolder(row, text, download)
    }

    override fun onBindViewHolder(holder: AttachmentHolder, position: Int) {
        val attachment = getItem(position) ?: return
        holder.text.text = attachment.fileName
        holder.text.setOnClickListener { listener.onAttachmentOpened(attachment) }
        holder.download.contentDescription = attachment.fileName
        holder.download.setOnClickListener { listener.onAttachmentDownloaded(attachment) }
    }

    /**
     * After a download of the attachment at [url] failed: its row is bound again, so its Download
     * can be tapped anew.
     */
    fun v(url: String) {
        snapshot().items.indexOfFirst { it.url == url }.takeIf { it >= 0 }?.let { notifyItemChanged(it) }
    }

    private object AttachmentDiff : DiffUtil.ItemCallback<AttachmentUI>() {
        override fun areItemsTheSame(oldItem: AttachmentUI, newItem: AttachmentUI) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: AttachmentUI, newItem: AttachmentUI) = oldItem == newItem
    }
}
