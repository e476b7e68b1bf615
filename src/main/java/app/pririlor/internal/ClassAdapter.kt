/*
 * Shows each CalendarEvent as a class row with its name, a notifications badge and a selected
 * marker, and hands row taps to the dispatcher with kind 7. The marker compares the row's id with
 * currentClass.value at bind time. DiffUtil matches rows by id and rebinds them when the events
 * differ by equality.
 */
package app.pririlor.internal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.DiffUtil
import app.adapters.diff.DispatchClickListener
import app.pririlor.model.CalendarEvent
import runtime.SearchState
import app.utils.StringUtils
import kotlinx.coroutines.flow.StateFlow

class ClassAdapter(
    val currentClass: StateFlow<*>,
    val classSelected: (CalendarEvent) -> Unit
) : ListAdapter<CalendarEvent, ClassViewHolder>(DIFF_CALLBACK) {

    /** The row click's handler as the shared click dispatcher (kind 7) calls it. */
    val clickListener: (CalendarEvent) -> Unit get() = classSelected

    override fun onBindViewHolder(holder: ClassViewHolder, position: Int) {
        val classDetails = getItem(position)

        holder.binding.apply {
            tvRoomsMenuClassName.text = classDetails.name
            tvRoomsMenuClassNotificationsBadge.isVisible =
                StringUtils.isPositive(classDetails.notificationsCount)
            // The adapter does not collect currentClass, so a new selection shows only on rows
            // bound after it changes; INVISIBLE rather than GONE keeps the marker's space, so
            // names stay aligned.
            ivRoomsMenuClassSelected.visibility =
                if (classDetails.id == holder.adapter.currentClass.value) View.VISIBLE
                else View.INVISIBLE
            root.setOnClickListener(DispatchClickListener(7, holder.adapter, classDetails))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ClassViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return ClassViewHolder(
            adapter = this,
            binding = SearchState.inflate(layoutInflater, parent, false)
        )
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CalendarEvent>() { override fun areItemsTheSame(old: CalendarEvent, new: CalendarEvent) = old.id == new.id; override fun areContentsTheSame(old: CalendarEvent, new: CalendarEvent) = old == new }
    }
}
