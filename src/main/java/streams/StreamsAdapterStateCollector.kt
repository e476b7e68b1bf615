package streams

import com.branelor.rooms.streams.ui.StreamsFragment
import kotlinx.coroutines.flow.collectLatest

/** Drives recycler / empty-results text / badge / progress visibility from paging loadState. */
class StreamsAdapterStateCollector(private val fragment: StreamsFragment) {
    /** Collect loadStateFlow + flip visibility of recycler/empty-results text/badge/progress. */
    suspend fun run() {
        // Each load-state change rebuilds every visibility, and a newer state cancels an update
        // still in progress.
        fragment.adapter.loadStateFlow.collectLatest { StreamsListVisibilityUpdater(fragment).run(it) }
    }
}
