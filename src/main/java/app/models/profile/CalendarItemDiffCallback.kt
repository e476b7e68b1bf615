package app.models.profile

import androidx.recyclerview.widget.DiffUtil

/**
 * Diffing of the calendar's lists: [viewType] 2 compares months (by their yyyy-MM), any other
 * type days (by their yyyy-MM-dd); contents are the same when the items are equal.
 */
class CalendarItemDiffCallback(val viewType: Int) : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when (viewType) {
        2 -> (oldItem as CalendarMonth).yearMonth == (newItem as CalendarMonth).yearMonth
        else -> (oldItem as CalendarDay).yearMonthDay == (newItem as CalendarDay).yearMonthDay
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
