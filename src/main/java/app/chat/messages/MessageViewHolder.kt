package app.chat.messages

import app.adapters.base.FormV2DetailsBinding
import app.databinding3.ActionButtonsBindingBase

/**
 * Keeps the adapter so binding code can read its gravity, message, view model and listener.
 */
class MessageViewHolder(
    val adapter: MessagesThreadAdapter,
    val binding: ActionButtonsBindingBase
) : FormV2DetailsBinding(binding.root)
