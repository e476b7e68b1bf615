/*
 * Row holder for one event item; the inflated view is bound once, at creation.
 */
package app.events.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import events.databinding.EventItemBinding

class EventViewHolder(parent: View) : RecyclerView.ViewHolder(parent) {

    val binding: EventItemBinding = EventItemBinding.bind(parent)

}
