/*
 * Holds one attachment row's view binding plus the adapter that created it, which its binding code
 * reads from.
 */
package app.chat.messages

import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.databinding3.ActionButtonsBindingBase

class MessageViewHolder(
    val adapter: MessagesThreadAdapter,
    val binding: ActionButtonsBindingBase
) : ViewHolder(binding.root)
