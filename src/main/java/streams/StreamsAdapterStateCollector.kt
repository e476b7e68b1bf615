package streams

import com.branelor.rooms.streams.ui.StreamsFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Drives recycler / empty-results text / badge / progress visibility from paging loadState. */
class StreamsAdapterStateCollector(private val fragment: StreamsFragment) : suspend (CoroutineScope) -> Unit {
    /** As [StreamsLoadContinuation] launches it in the view's scope. */
    constructor(fragment: StreamsFragment, completion: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) = run()

    /** Collect loadStateFlow + flip visibility of recycler/empty-results text/badge/progress. */
    suspend fun run() {
        // Each load-state change rebuilds every visibility, and a newer state cancels an update
        // still in progress.
        fragment.adapter.loadStateFlow.collectLatest { StreamsListVisibilityUpdater(fragment).run(it) }
    }
}
