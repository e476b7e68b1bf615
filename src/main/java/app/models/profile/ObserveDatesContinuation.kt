/*
 * Re-emits the flattened events each time eventsByDate changes, and collectLatest drops an
 * unfinished emission when a newer map arrives.
 */
package app.models.profile

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun observeDates(
    viewModel: CalendarViewModel,
    collector: LiveDataScope<List<Any?>>
) {
    viewModel.eventsByDate.asFlow()
        .collectLatest { flattenEvents(collector, it!!) }
}
