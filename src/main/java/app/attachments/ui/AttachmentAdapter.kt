/*
 * Binds a list of attachment rows into a RecyclerView: each row gets its data-binding variable,
 * accessibility descriptions, its name text and a click that opens the attachment preview. Link
 * attachments without a file name also start a background name lookup on the adapter's scope.
 * Lookups are tracked per holder in pendingLookups, so rebinding a holder cancels its earlier
 * lookup. All lookups are children of one Job, so detaching from the RecyclerView cancels them
 * together.
 */
package app.attachments.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.attachment.model.AttachmentType
import app.attachment.model.AttachmentUI
import attachments.ui.AttachmentItemBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class AttachmentAdapter : RecyclerView.Adapter<AttachmentViewHolder>() {

    /**
     * Has no custom setter, so getItemCount and onBindViewHolder read whatever list is currently
     * assigned.
     */
    var attachments: List<AttachmentUI> = listOf()

    private val job = Job()
    /**
     * Holds at most one lookup per holder, because each bind removes and cancels the old entry
     * before adding a new one.
     */
    private val pendingLookups = mutableMapOf<AttachmentViewHolder, Job>()
    /**
     * Lookups run on the Default dispatcher, and every one is a child of job.
     */
    val scope = CoroutineScope(Dispatchers.Default + job)

    override fun getItemCount() = attachments.size

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        val attachment = attachments[position]
        holder.binding.setVariable(com.branelor.attachments.BR.attachment, attachment)
        holder.binding.icon.contentDescription = attachment.mimeType
        holder.binding.fileName.contentDescription = attachment.fileName
        holder.binding.fileName.text = attachment.fileName
        // This runs before the link check, so a holder reused for a non-link item gets no stale
        // title written over its new name.
        pendingLookups.remove(holder)?.cancel()
        if (attachment.category == AttachmentType.LINK
            && attachment.fileName.isEmpty()
            && !attachment.fileName.contains("https://drive.google.com")
        ) {
            // Any earlier lookup for this holder is cancelled on rebind before this one starts.
            pendingLookups[holder] =
                holder.adapter.scope.launch { AttachmentLinkResolver(holder, attachment).resolve() }
        }
        // The position is captured at bind time, and index 0 makes the listener open the preview
        // over the whole attachments list.
        holder.binding.root.setOnClickListener(
            AttachmentClickListener(
                holder,
                holder.adapter,
                position,
                0
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = AttachmentItemBinding.inflate(layoutInflater, parent, false)
        return AttachmentViewHolder(this, binding)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Cancelling the shared job's children stops every pending title lookup; the scope can
        // still launch again afterwards.
        job.cancelChildren()
    }
}
