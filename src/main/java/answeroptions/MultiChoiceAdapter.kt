/*
 * Shows one question's GroupMember options as checkbox rows. createHolder inflates a
 * MaterialCheckBoxBinding for each row, and onBindViewHolder passes the item at that position to
 * MultiChoiceViewHolder.bind. The holder reads viewModel and questionID back from this adapter.
 */
package answeroptions

import app.ui.adapter.LifecycleListAdapter
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.adapters.diff.ItemDiffCallback
import com.branelor.forms.ui.details.RoomsFormsDetailsViewModel
import app.databinding.MaterialCheckBoxBinding
import app.models.groups.GroupMember

class MultiChoiceAdapter (
    val viewModel: RoomsFormsDetailsViewModel,
    val questionID: String,
    val onOptionClick: Function2<GroupMember, Int, Unit>
) : LifecycleListAdapter<GroupMember, MultiChoiceViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: MultiChoiceViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun createHolder(parent: RecyclerView, viewType: Int): MultiChoiceViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = MaterialCheckBoxBinding.inflate(layoutInflater, parent, false)
        return MultiChoiceViewHolder(this, binding)
    }

    companion object {
        /**
         * One callback instance is shared by every adapter and is exposed as a JVM static field.
         */
        @JvmField
        val DIFF_CALLBACK = ItemDiffCallback(18)
    }
}
