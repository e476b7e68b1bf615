/*
 * Hands one PagingData emission to the fragment's feed adapter and suspends while the adapter
 * consumes it.
 */
package livefeed

import androidx.paging.PagingData
import com.branelor.media.livefeed.ui.LiveFeedFragment
import livefeedmodel.LiveFeedItem

suspend fun LiveFeedAdapterCollector(
    liveFeedFragment: LiveFeedFragment,
    pagingData: PagingData<LiveFeedItem>
) {
    liveFeedFragment.liveFeedAdapter.submitData(pagingData)
}
