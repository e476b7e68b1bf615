/*
 * Pairs one MessageActionBinding row with its adapter, which bind code passes to click listeners.
 */
package app.media.attachments

import androidx.recyclerview.widget.RecyclerView
import app.databinding3.MessageActionBinding

class AttachmentViewHolder(val adapter: AttachmentAdapter,
                           val binding: MessageActionBinding
) : RecyclerView.ViewHolder(binding.root)
