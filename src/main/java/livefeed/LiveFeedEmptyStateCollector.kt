/*
 * Reacts to adapter load states once a refresh has finished. It attaches the scroll-to-feed
 * observer and switches between the list and the no-posts text.
 */
package livefeed

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.branelor.media.livefeed.ui.LiveFeedFragment
import app.extensions.isPositive

fun LiveFeedEmptyStateCollector(
    fragment: LiveFeedFragment,
    loadStates: CombinedLoadStates
) {
    if (loadStates.refresh is LoadState.NotLoading) {

        // The refresh observer is registered only once items exist, and only when none is registered
        // yet.
        if (fragment.liveFeedAdapter.itemCount.isPositive() && !fragment.viewModel.refreshState.hasObservers()) {

            // Kind 0 makes every Long emitted by refreshState scroll the list to the feed with
            // that id.
            fragment.viewModel.refreshState.observe(
                fragment.viewLifecycleOwner,
                Observer<Long>(LiveFeedUpdateHandler(fragment, 0))
            )
        }

        // Both flags read the same snapshot, so exactly one of the list and the empty text is
        // shown.
        fragment.binding().rvLiveFeedList.isVisible = fragment.liveFeedAdapter.snapshot().isNotEmpty()
        fragment.binding().tvLiveFeedNoPosts.isVisible = fragment.liveFeedAdapter.snapshot().isEmpty()
    }
}
