/*
 * Passes every combined load state of the feed adapter to the empty-state handler, which sets the
 * list's visibility and attaches the observer.
 */
package livefeed

import com.branelor.media.livefeed.ui.LiveFeedFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

suspend fun CoroutineScope.LiveFeedStateCollector(
    liveFeedFragment: LiveFeedFragment
) {
    liveFeedFragment.liveFeedAdapter.loadStateFlow.collectLatest {
        LiveFeedEmptyStateCollector(liveFeedFragment, it)
    }
}
