/*
 * Binds chat participants into rows of the message_info layout and lets ListAdapter's diffing
 * decide which rows to update. Creating a row attaches the shared view model and the expanded
 * flag. Binding a row then sets the participant and a name-and-email line.
 */
package app.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.adapters.diff.ItemDiffCallback
import app.chat.model.ChatParticipantData
import app.databinding3.EmailSubmitCoroutine
import app.databinding3.MessageInfoBinding
import com.branelor.chat.R
import com.branelor.chat.ui.messageinfo.MessagesThreadDetailsViewModel

class ParticipantAdapter(
    private val viewModel: MessagesThreadDetailsViewModel,
    private val showDetails: Boolean
) : ListAdapter<ChatParticipantData, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ParticipantViewHolder
        val item = getItem(position)

        // The holder's binding must also be an EmailSubmitCoroutine, or this cast throws.
        val binding = viewHolder.binding as EmailSubmitCoroutine
        binding.participant = item

        // Writes the name and email, joined by a single space, straight into the view, alongside
        // the participant variable set above.
        viewHolder.binding.emailText.text = item.name + " " + item.email
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: MessageInfoBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.message_info,
            parent,
            false
        )
        // Both values are set once per created row, not on each bind, so every row shares the same
        // view model and expanded state for as long as it lives.
        binding.viewModel = viewModel
        binding.expanded = showDetails

        return ParticipantViewHolder(
            binding = binding
        )
    }

    companion object {
        private val DIFF_CALLBACK = ItemDiffCallback(8) as DiffUtil.ItemCallback<ChatParticipantData>
    }
}
