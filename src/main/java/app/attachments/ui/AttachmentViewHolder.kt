/*
 * Row holder that keeps the item binding and the adapter whose scope runs its lookups.
 */
package app.attachments.ui

import androidx.recyclerview.widget.RecyclerView
import attachments.ui.AttachmentItemBinding

class AttachmentViewHolder(
    val adapter: AttachmentAdapter,
    val binding: AttachmentItemBinding,
) : RecyclerView.ViewHolder(binding.root)
