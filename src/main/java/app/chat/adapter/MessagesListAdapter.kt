/*
 * Shows paged chat threads as data-bound rows. Each row binding gets the shared view model and its
 * own thread, and the diff callback matches rows by thread id, so a new page or a refresh rebinds
 * only the threads that changed.
 */
package app.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.ChatItemBinding
import app.models.tasks.ChatUI
import com.branelor.app.BR
import com.branelor.chat.R
import com.branelor.chat.ui.MessagesListViewModel
import androidx.databinding.DataBindingUtil

/**
 * The class's chat threads, one row each; a row's click goes to the view model's openThread (the
 * row binding calls it with its item).
 */
class MessagesListAdapter(private val viewModel: MessagesListViewModel) :
    PagingDataAdapter<ChatUI, MessagesListAdapter.ChatViewHolder>(ChatDiff) {

    /**
     * The holder keeps the binding so that each rebind can set new variables on the same inflated
     * views.
     */
    class ChatViewHolder(val binding: ChatItemBinding) : RecyclerView.ViewHolder(binding.root)

    /** Follows the list's load states (the messages list's AdapterListener). */
    fun addListener(listener: (CombinedLoadStates) -> Unit) = addLoadStateListener(listener)

    /**
     * The row is inflated with attachToParent false because the RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
        val binding = DataBindingUtil.inflate<ChatItemBinding>(
            LayoutInflater.from(parent.context), R.layout.attachments_list_item, parent, false
        )
        return ChatViewHolder(binding)
    }

    /**
     * The view model is set before the item, and executePendingBindings applies both at once, so a
     * recycled row does not briefly show its previous thread. getItem can return null for a
     * placeholder, which reaches the binding as a null item.
     */
    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        holder.binding.setVariable(BR.viewModel, viewModel)
        holder.binding.setVariable(BR.item, getItem(position))
        holder.binding.executePendingBindings()
    }

    /**
     * Rows are the same row when their ids match, and are rebound when the two items are not
     * equal.
     */
    private object ChatDiff : DiffUtil.ItemCallback<ChatUI>() {
        override fun areItemsTheSame(oldItem: ChatUI, newItem: ChatUI) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: ChatUI, newItem: ChatUI) = oldItem == newItem
    }
}
