package app.events.ui

import android.transition.TransitionManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.calendar.EventUI

/**
 * A tap on an event row expands it to show its whole title and description, or folds it back to
 * two lines each; the change is animated across the list.
 */
class EventRowClickListener(
    private val recyclerView: RecyclerView,
    private val event: EventUI,
    private val holder: EventViewHolder,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Started before the views change so the row resize is animated.
        TransitionManager.beginDelayedTransition(recyclerView)
        val expanded = !event.expanded
        event.expanded = expanded
        holder.binding.tvEventTitle.maxLines = if (expanded) Int.MAX_VALUE else 2
        holder.binding.tvEventDescription.maxLines = if (expanded) Int.MAX_VALUE else 2
    }
}
