package streams

import com.branelor.rooms.streams.ui.StreamsFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Per-event adapter updates + deep-link navigation. */
class StreamsEventCollector(private val fragment: StreamsFragment) : suspend (CoroutineScope) -> Unit {
    /** As [StreamsLoadContinuation] launches it in the view's scope. */
    constructor(fragment: StreamsFragment, completion: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) = run()

    /** Collect the paging flow; each refresh forwards to [AnnouncementIntentCollector]. */
    suspend fun run() {
        // collectLatest cancels a pending submit and navigation when a newer page arrives.
        fragment.streamsViewModel.pagedPosts.collectLatest { AnnouncementIntentCollector(fragment).run(it) }
    }
}
