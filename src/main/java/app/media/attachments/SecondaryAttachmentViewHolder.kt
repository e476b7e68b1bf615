/*
 * Pairs one AttachmentItemBinding row with its adapter, which bind code passes to click listeners.
 */
package app.media.attachments

import androidx.recyclerview.widget.RecyclerView
import app.databinding3.AttachmentItemBinding

class SecondaryAttachmentViewHolder(val adapter: SecondaryAttachmentAdapter,
                                    val binding: AttachmentItemBinding
) : RecyclerView.ViewHolder(binding.root)
