/*
 * Feeds paged AthleticsScoreScheduleUI rows into data-bound item views. onCreateViewHolder
 * inflates each row once and attaches the view model; onBindViewHolder then fills in the item,
 * date, time and calendar button. A row click passes the bound item to the view model.
 * DIFF_CALLBACK lets paging tell moved or changed rows apart from new ones.
 */
package app.athletics.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import app.athletics.AthleticScoreItemBindingBase
import app.athletics2.AthleticsScoreScheduleUI
import androidx.paging.PagingDataAdapter
import com.branelor.media.athletics.ui.AthleticsViewModel

/**
 * Pages AthleticsScoreScheduleUI items and gives every row binding the shared view model.
 */
class AthleticScoreAdapter(private val viewModel: AthleticsViewModel) :
    PagingDataAdapter<AthleticsScoreScheduleUI, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    /**
     * Must be set from outside; while it is null, row clicks do nothing.
     */
    var recyclerView: RecyclerView? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView adds the row view itself.
        val binding = AthleticScoreItemBindingBase.inflate(inflater, parent, false)
        binding.viewModel = viewModel
        return AthleticScoreViewHolder(binding)
    }

    /**
     * The cast holds only because onCreateViewHolder builds every holder as an
     * AthleticScoreViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AthleticScoreViewHolder)
        // Placeholder positions return null, and such a row keeps whatever it showed before.
        val athleticScore = getItem(position)
        if (athleticScore != null) {
            val binding = holder.binding
            binding.athleticScore = athleticScore
            // A dateTimeMillis of 0 hides the add-to-calendar button.
            if (athleticScore.dateTimeMillis != 0L) {
                holder.binding.bAddToCalendar.visibility = View.VISIBLE
            } else {
                holder.binding.bAddToCalendar.visibility = View.GONE
            }
            holder.binding.dateText.text = athleticScore.date
            holder.binding.timeText.text = athleticScore.time
            // The listener captures this position's item, so each rebind replaces it with the
            // current item.
            holder.itemView.setOnClickListener {
                (recyclerView?.context)?.apply {
                    viewModel.onAddAthleticsEventToCalendar(
                        athleticScore
                    )
                }
            }
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AthleticsScoreScheduleUI>() {
            // Identity also compares time and date, so a rescheduled event counts as a new item
            // rather than a change.
            override fun areItemsTheSame(original: AthleticsScoreScheduleUI, updated: AthleticsScoreScheduleUI) =
            original.id == updated.id && original.dateTimeMillis == updated.dateTimeMillis && original.date == updated.date
            // Relies on the item type's equals method for content comparison.
            override fun areContentsTheSame(original: AthleticsScoreScheduleUI, updated: AthleticsScoreScheduleUI) = original == updated
        }
    }
}
