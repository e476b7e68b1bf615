/*
 * Shows each CalendarSlot as a ward with an initials avatar and a name, marking the selected one
 * with a round background and recording its position in selectedPosition. Taps go to ClickHandler
 * with kind 1, and DiffUtil matches wards by id.
 */
package app.pririlor.internal

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.DiffUtil
import app.pririlor.model.CalendarSlot
import runtime.LoginPhoneBinding
import app.chat.thread.ClickHandler
import app.ui2.loadInitialsImage
import com.branelor.pririlor.R
import com.branelor.pririlor.RoomsMenuViewModel

class WardAdapter(
    val viewModel: RoomsMenuViewModel
) : ListAdapter<CalendarSlot, WardViewHolder>(DIFF_CALLBACK) {

    /**
     * This is -1 until a selected ward is bound; only binding a selected ward changes it, so it
     * keeps the last such position even after that ward is deselected.
     */
    var selectedPosition = -1

    override fun onBindViewHolder(holder: WardViewHolder, position: Int) {
        val ward = getItem(position)
        if (ward.selected) {
            holder.adapter.selectedPosition = holder.adapterPosition
        }
        holder.binding.apply {
            ivStudentAvatar.loadInitialsImage(ward.url, ward.nameInitials)
            // Resource 0 clears the background, which a recycled row needs when it last showed a
            // selected ward.
            ivStudentAvatar.setBackgroundResource(
                if (ward.selected) R.drawable.bg_student_selected_round else 0
            )
            tvStudentName.text = ward.name
            root.setOnClickListener(ClickHandler(1, holder.adapter, holder, ward))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): WardViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return WardViewHolder(
            adapter = this,
            binding = LoginPhoneBinding.inflate(layoutInflater, parent, false)
        )
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CalendarSlot>() { override fun areItemsTheSame(old: CalendarSlot, new: CalendarSlot) = old.id == new.id; override fun areContentsTheSame(old: CalendarSlot, new: CalendarSlot) = old == new }
    }
}
