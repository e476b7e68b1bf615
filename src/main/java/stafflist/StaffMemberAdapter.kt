/*
 * Paging adapter that binds staff members into data-bound rows, giving each row its position, the
 * shared view model and the member, and inflating one binding per view holder.
 */
package stafflist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import com.branelor.media.staff.ui.StaffViewModel
import com.branelor.media.staff.ui.model.StaffMemberUI
import androidx.recyclerview.widget.DiffUtil
import fenranex.ItemDiffCallback
import app.databinding2.StaffMemberBinding

class StaffMemberAdapter(private val viewModel: StaffViewModel) :
    PagingDataAdapter<StaffMemberUI, StaffMemberViewHolder>(DIFF_CALLBACK as DiffUtil.ItemCallback<StaffMemberUI>) {

    companion object {
        private val DIFF_CALLBACK = ItemDiffCallback(7)
    }

    // every row uses the staff member item layout
    override fun getItemViewType(position: Int): Int = 2131558697

    override fun onBindViewHolder(holder: StaffMemberViewHolder, position: Int) {
        // getItem returns null for placeholders, and then the row keeps whatever it was last bound
        // with.
        getItem(position)?.let { member ->
            holder.binding.apply {
                this.position = position
                this.viewModel = this@StaffMemberAdapter.viewModel
                this.member = member
                // Applies the bindings now rather than on the next frame, so a recycled row does
                // not briefly show the previous member.
                executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StaffMemberViewHolder {
        val binding: StaffMemberBinding = StaffMemberBinding.inflate(
            LayoutInflater.from(parent.context)
        )
        return StaffMemberViewHolder(binding)
    }
}
