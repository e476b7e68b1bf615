/*
 * Reacts to the events adapter's load states. When a refresh finishes, it toggles between the list
 * and the empty message according to the item count. On the first non-empty result for each view
 * lifecycle, it starts observing the selected item so that the list scrolls to it.
 */
package app.events.ui

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.branelor.media.events.ui.EventsFragment
import events.databinding.EventsFragmentBinding
import app.extensions.isNullOrZero
import app.extensions.isPositive

class EventsStateCoroutine(
    private val fragment: EventsFragment,
) {
    /**
     * Compared by identity with the current viewLifecycleOwner, so a recreated view gets its own
     * observer and repeated refreshes of the same view add none.
     */
    private var observedOwner: LifecycleOwner? = null
    suspend fun invokeSuspend(loadStates: CombinedLoadStates) {
        // Loading and error refreshes leave both views' visibility unchanged.
        if (loadStates.refresh is LoadState.NotLoading) {
            // The observer is added once per view, on the first non-empty refresh.
            if (fragment.adapter.itemCount.isPositive() &&
                observedOwner !== fragment.viewLifecycleOwner
            ) {
                observedOwner = fragment.viewLifecycleOwner
                val action = EventsFragmentAction(fragment, 0)
                fragment.viewModel.selectedItem.observe(
                    fragment.viewLifecycleOwner,
                    Observer { action(it) }
                )
            }
            (fragment.binding as EventsFragmentBinding).rvEventsList.visibility =
                if (fragment.adapter.itemCount.isPositive()) View.VISIBLE else View.GONE
            (fragment.binding as EventsFragmentBinding).tvEventsEmptyResults.visibility =
                if (!fragment.adapter.itemCount.isNullOrZero()) View.GONE else View.VISIBLE
        }
    }
}
