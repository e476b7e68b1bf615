/*
 * Feeds each emitted time-zone list to the adapter. Then, if an item's value equals the timeZone
 * navigation argument, it passes the first such item to insertAtT.
 */
package app.media.settings

import com.branelor.media.settings.ui.TimezoneListFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun TimezoneListFragment.observeTimezoneList() = with(timezoneListViewModel) {
    timezones.collectLatest { items ->
        adapter.submitList(items)

        // Insert only when an item matches the argument timezone.
        if(items.isNotEmpty()) {
            items.firstOrNull {
                it.value == args.timeZone
            }?.let { match ->
                insertAtT(match)
            }
        }
    }
}
