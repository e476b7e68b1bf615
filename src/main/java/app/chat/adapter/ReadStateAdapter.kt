package app.chat.adapter

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.chat.model.ChatParticipantData
import com.branelor.chat.ui.messageinfo.MessagesThreadDetailsViewModel

/**
 * The people of a message's details card (who has read the message, or who hasn't yet): each
 * row shows the person's name. A plain stand-in for [ParticipantAdapter], whose row binding
 * (`message_info`) is not in the tree; [showDetails] tells the two cards apart as there.
 */
class ReadStateAdapter(
    private val viewModel: MessagesThreadDetailsViewModel,
    private val showDetails: Boolean
) : ListAdapter<ChatParticipantData, ReadStateAdapter.RowHolder>(Diff) {

    class RowHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val text = TextView(parent.context)
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, parent.resources.displayMetrics).toInt()
        text.setPadding(padding * 2, padding, padding * 2, padding)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return RowHolder(text)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = getItem(position)
        holder.text.text = listOf(item.firstName, item.lastName).filter { it.isNotEmpty() }.joinToString(" ")
    }

    private object Diff : DiffUtil.ItemCallback<ChatParticipantData>() {
        override fun areItemsTheSame(oldItem: ChatParticipantData, newItem: ChatParticipantData) = oldItem.userId == newItem.userId
        override fun areContentsTheSame(oldItem: ChatParticipantData, newItem: ChatParticipantData) = oldItem == newItem
    }
}
