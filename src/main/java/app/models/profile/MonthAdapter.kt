/*
 * Shows months as pages, and each page holds its own list of days backed by a DayAdapter. Every
 * created page gets a new DayAdapter that shares the view model. Binding a page submits that
 * month's days to its adapter, so a recycled page swaps its day list and keeps its adapter.
 */
package app.models.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.calendar3.MonthItemBinding
import app.adapters.diff.ItemDiffCallback

class MonthAdapter(private val viewModel: CalendarViewModel) :
    ListAdapter<Any, MonthViewHolder>(MONTH_DIFF_CALLBACK) {

    companion object {
        val MONTH_DIFF_CALLBACK = ItemDiffCallback(2)
    }


    override fun onBindViewHolder(holder: MonthViewHolder, position: Int) {
        val bodyJoined = getItem(position) as CalendarMonth
        val recyclerView: RecyclerView = holder.binding.recycler
        val adapterR = recyclerView.adapter
        // Only a DayAdapter, as set in onCreateViewHolder, receives the days.
        if (adapterR is DayAdapter) {
            adapterR.submitList(bodyJoined.days)
            return
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthViewHolder {
        val binding_ = MonthItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        binding_.recycler.setAdapter(DayAdapter(viewModel))
        return MonthViewHolder(binding_)
    }
}
