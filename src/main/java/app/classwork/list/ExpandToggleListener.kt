package app.classwork.list

import android.view.View

// Every click target of an item toggles its expanded state.
class ExpandToggleListener(holder: ClassworkViewHolder, val id: Int) : View.OnClickListener {
    val viewHolder: ClassworkViewHolder = holder

    /**
     * All ids, including unknown ones, do the same toggle, so any id value is accepted.
     */
    override fun onClick(v: View) {
        when (id) {
            0 -> viewHolder.refreshExpandState()
            1 -> viewHolder.refreshExpandState()
            2 -> viewHolder.refreshExpandState()
            else -> viewHolder.refreshExpandState()
        }
    }
}
