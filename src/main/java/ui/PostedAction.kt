package ui

import com.branelor.media.events.ui.EventsFragment

/**
 * Runs after a list has scrolled to [position] ([kind] 1: the events list): the row scrolled to is
 * shown below a collapsed app bar, so the header doesn't cover it.
 */
class PostedAction(private val position: Int, private val kind: Int, private val fragment: Any) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                val binding = (fragment as EventsFragment).binding
                binding.abCalendarEvent.setExpanded(false)
            }
        }
    }
}
