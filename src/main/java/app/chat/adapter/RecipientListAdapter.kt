package app.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.RecipientBindingBase
import com.branelor.chat.R
import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.chat.ui.models.RecipientUI

/**
 * The recipients of a new chat, one row each (name, and role with the wards of a guardian); a
 * tapped row is chosen or given up through the view model.
 */
class RecipientListAdapter(private val viewModel: MessagesThreadViewModel) :
    ListAdapter<RecipientUI, RecipientViewHolder>(RecipientDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecipientViewHolder =
        RecipientViewHolder(
            DataBindingUtil.inflate<RecipientBindingBase>(
                LayoutInflater.from(parent.context), R.layout.members_list_item, parent, false
            )
        )

    override fun onBindViewHolder(holder: RecipientViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.setVariable(com.branelor.app.BR.recipient, item)
        holder.binding.executePendingBindings()
        val role = holder.itemView.resources.getString(item.role)
        holder.binding.subtitleView.text = if (item.wards.isEmpty()) role
            else "$role ${holder.itemView.resources.getString(R.string.recipient_wards_connector)} ${item.wards}"
        holder.itemView.setOnClickListener { viewModel.onRecipientClicked(item) }
    }

    private object RecipientDiff : DiffUtil.ItemCallback<RecipientUI>() {
        override fun areItemsTheSame(oldItem: RecipientUI, newItem: RecipientUI) = oldItem.userId == newItem.userId
        override fun areContentsTheSame(oldItem: RecipientUI, newItem: RecipientUI) = oldItem == newItem
    }
}
