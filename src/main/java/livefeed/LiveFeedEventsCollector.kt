/*
 * Collects the view model's paged feeds. collectLatest cancels the previous submission when a new
 * PagingData arrives, so the adapter always receives the newest one.
 */
package livefeed

import com.branelor.media.livefeed.ui.LiveFeedFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

suspend fun CoroutineScope.LiveFeedEventsCollector(
    liveFeedFragment: LiveFeedFragment
) {
    liveFeedFragment.viewModel.pagedFeeds.collectLatest {
        LiveFeedAdapterCollector(liveFeedFragment, it)
    }
}
