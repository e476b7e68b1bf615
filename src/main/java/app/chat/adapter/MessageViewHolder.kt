package app.chat.adapter

import androidx.recyclerview.widget.RecyclerView
import app.adapters.diff.DispatchClickListener
import app.databinding3.ChatThreadBinding

class MessageViewHolder(
    val host: ChatMessageAdapter,
    val binding: ChatThreadBinding
) : RecyclerView.ViewHolder(binding.root) {
    init {
        // Set once when the holder is created, not on each bind, so rebinding does not add
        // listeners.
        val listener = DispatchClickListener(1, host, this)
        binding.cardContainer.setOnClickListener(listener)
    }

    /** The card's own background, put back when a default message reuses a broadcast's row. */
    val cardBackground = binding.cardContainer.background

    /** The row's place in the list (0: the newest message). */
    fun position() = layoutPosition
}
