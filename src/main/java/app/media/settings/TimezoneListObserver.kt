package app.media.settings

import com.branelor.media.settings.ui.TimezoneListFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun TimezoneListFragment.observeTimezoneList() = with(timezoneListViewModel) {
    timezones.collectLatest { items ->
        adapter.submitList(items)

        // first throws when no item matches the argument timezone, even in a non-empty list.
        if(items.isNotEmpty()) {
            insertAtT(
                items.first {
                    it.value == args.timeZone
                }
            )
        }
    }
}
