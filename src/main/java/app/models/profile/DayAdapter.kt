/*
 * Binds the day cells of one month to day item views. Each binding gets the shared view model and
 * its colour and background setters once, when its holder is created. Binding a position then only
 * sets that cell's CalendarDay, so a recycled view keeps its setup.
 */
package app.models.profile

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.calendar3.BaseBinding
import app.calendar3.DayItemBinding
import app.adapters.diff.ItemDiffCallback
import app.ui.adapter.LifecycleListAdapter
import app.ui.adapter.LifecycleViewHolder

class DayAdapter(
    private val viewModel: CalendarViewModel
) : LifecycleListAdapter<CalendarDay, DayViewHolder>(DAY_DIFF_CALLBACK) {

    companion object {
        /**
         * One diff callback shared by every DayAdapter instance.
         */
        val DAY_DIFF_CALLBACK = ItemDiffCallback(1)
    }

    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        val day = getItem(position) as CalendarDay
        val binding = holder.binding as DayItemBinding
        binding.setDay(day)
    }

    override fun createHolder(parent: RecyclerView, viewType: Int): LifecycleViewHolder {
        val binding = BaseBinding.inflate(LayoutInflater.from(parent.context), parent, false) as DayItemBinding
        val boundViewModel = viewModel
        binding.setViewModel(boundViewModel)
        binding.setSelectedTextColor()
        binding.setNormalTextColor()
        binding.setTodayBackground()
        binding.setSelectedBackground()

        return DayViewHolder(binding)
    }
}
