package streams

import com.branelor.rooms.streams.ui.StreamsFragment
import kotlinx.coroutines.flow.collectLatest

/** Per-event adapter updates + deep-link navigation. */
class StreamsEventCollector(private val fragment: StreamsFragment) {
    /** Collect the paging flow; each refresh forwards to [AnnouncementIntentCollector]. */
    suspend fun run() {
        // collectLatest cancels a pending submit and navigation when a newer page arrives.
        fragment.streamsViewModel.pagedPosts.collectLatest { AnnouncementIntentCollector(fragment).run(it) }
    }
}
