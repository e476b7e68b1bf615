/*
 * Shows one question's GroupMember options as single-choice rows. createHolder inflates a
 * CheckedItemBinding, and onBindViewHolder passes the item at each position to
 * SingleChoiceViewHolder.bind, which reads viewModel and questionID back from this adapter.
 */
package answeroptions

import app.ui.adapter.LifecycleListAdapter
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.adapters.diff.ItemDiffCallback
import com.branelor.forms.ui.details.RoomsFormsDetailsViewModel
import app.databinding.CheckedItemBinding
import app.models.groups.GroupMember

class SingleChoiceAdapter (
    val viewModel: RoomsFormsDetailsViewModel,
    val questionID: String,
    val onOptionClick: (GroupMember) -> Unit
) : LifecycleListAdapter<GroupMember, SingleChoiceViewHolder>(DIFF_CALLBACK) {
    override fun onBindViewHolder(holder: SingleChoiceViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun createHolder(parent: RecyclerView, viewType: Int): SingleChoiceViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val itemBinding = CheckedItemBinding.inflate(layoutInflater, parent, false)
        return SingleChoiceViewHolder(this, itemBinding)
    }

    companion object {
        /**
         * One callback instance is shared by every adapter and is exposed as a JVM static field.
         */
        @JvmField
        val DIFF_CALLBACK: ItemDiffCallback = ItemDiffCallback(19)
    }
}
