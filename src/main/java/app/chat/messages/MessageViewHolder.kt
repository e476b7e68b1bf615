package app.chat.messages

import androidx.recyclerview.widget.RecyclerView.ViewHolder as FormV2DetailsBinding
import app.databinding3.ActionButtonsBindingBase

/**
 * Keeps the adapter so binding code can read its gravity, message, view model and listener.
 */
class MessageViewHolder(
    val adapter: MessagesThreadAdapter,
    val binding: ActionButtonsBindingBase
) : FormV2DetailsBinding(binding.root)
