package app.chat.adapter

import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.databinding3.ThreadItemBinding

/**
 * Holds the row binding and its adapter, which the click listener uses to reach the view model.
 */
class MessageViewHolder2(val adapter: ChatMessageAdapter, val binding: ThreadItemBinding) :
    ViewHolder(binding.root) {

    /** The card's own background and colour, put back when another message reuses a broadcast's row. */
    val cardBackground = binding.cardContainer.background
    val cardColor = binding.cardContainer.cardBackgroundColor

    /** The row's place in the list (0: the newest message). */
    fun position() = layoutPosition

    companion object {
        const val NO_STATE = 0
    }

}
