/*
 * Shows paged events in a list. Paging supplies the items, and the diff treats two items as the
 * same when their ids match and as unchanged when they are equal. Each bound row gets the event
 * and the view model as binding variables, an add-to-calendar button and a click handler.
 */
package app.events.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import app.calendar.EventUI as EventUi
import app.chat.thread.ClickHandler
import com.branelor.media.R
import com.branelor.media.events.ui.EventsViewModel

class EventsAdapter(
    private val viewModel: EventsViewModel,
    val recyclerView: RecyclerView,
) :
    PagingDataAdapter<EventUi, EventViewHolder>(
        DIFF_CALLBACK
    ) {
    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<EventUi>() {
            override fun areItemsTheSame(oldItem: EventUi, newItem: EventUi) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: EventUi, newItem: EventUi) = oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        val event = getItem(position)
        if (event != null) {
            holder.binding.apply {
                setVariable(com.branelor.media.BR.event, event)
                setVariable(com.branelor.media.BR.viewModel, this@EventsAdapter.viewModel)
                // The button shows only when both start and end millis are non-zero; for example,
                // an event with an end of 0 hides it.
                bAddToCalendar.visibility = if (event.startDateTimeMillis != 0L && event.endDateTimeMillis != 0L) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            // A null item is a placeholder that hasn't loaded yet, so nothing is bound and the row
            // keeps what the recycled view last showed.
            holder.itemView.setOnClickListener(ClickHandler(4, this, event, holder))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.event_item,
            parent,
            false
        )
        return EventViewHolder(view)
    }
}
