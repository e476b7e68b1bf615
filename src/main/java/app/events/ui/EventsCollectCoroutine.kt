/*
 * Collects the view model's paged events into the adapter, and collectLatest cancels a pending
 * submission when newer data arrives.
 */
package app.events.ui

import com.branelor.media.events.ui.EventsFragment
import kotlinx.coroutines.flow.collectLatest

class EventsCollectCoroutine(
    private val fragment: EventsFragment,
) {
    suspend fun invokeSuspend() {
        val loader = EventsLoadCoroutine(fragment)
        fragment.viewModel.pagedEvents.collectLatest { loader.invokeSuspend(it) }
    }
}
