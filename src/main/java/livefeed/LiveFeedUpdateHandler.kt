/*
 * Acts as a one-argument callback whose behaviour is fixed by kind at construction. invoke casts
 * its argument to the type that kind expects, then drives the fragment's list, view model and
 * toolbar.
 */
package livefeed

import android.view.View
import com.branelor.media.livefeed.R
import com.branelor.media.livefeed.ui.LiveFeedFragment
import schools.DiningHeaderInfo
import schools.FeedFilter
import schools.FeedType
import app.ui2.resolveThemeColor

/**
 * Callback for the fragment: kind 0 scrolls to a feed id, 1 handles a header event,
 * 2 applies a filter, any other kind selects a feed id.
 */
class LiveFeedUpdateHandler(
    val fragment: LiveFeedFragment,
    val kind: Int
) : (Any?) -> Unit {

    /**
     * Only kind 0 scrolls the list. Every other kind just asks the view model to select the id,
     * which is how the fallback branch of invoke ends in a selection.
     */
    fun scrollToItemId(id: Long) {

        when (kind) {

            0 -> {

                val position = fragment.liveFeedAdapter.snapshot().indexOfFirst { it != null && it.id == id }

                // A match at index 0 and a missing id (-1) both take the else branch, which resets
                // the list to the top with the app bar expanded.
                if (position > 0) {

                    fragment.binding().rvLiveFeedList.smoothScrollToPosition(position)
                    // Focus is requested after the scroll starts. If no holder is laid out at that
                    // position yet, the request is skipped.
                    fragment.binding().rvLiveFeedList.post {
                        fragment.binding().rvLiveFeedList.findViewHolderForAdapterPosition(position)?.itemView?.requestFocus()
                    }
                } else {

                    fragment.binding().rvLiveFeedList.scrollToPosition(0)
                    fragment.binding().appBarLayout.setExpanded(true)
                }
            }

            else -> fragment.viewModel.selectFeedById(id)
        }
    }

    override fun invoke(p1: Any?) {

        when (kind) {

            // A null or non-numeric argument throws at the cast.
            0 -> scrollToItemId((p1 as Number).toLong())

            1 -> {

                val headerInfo = p1 as DiningHeaderInfo

                if (headerInfo.type == FeedType.LIVE_FEED) {

                    fragment.viewModel.getPagedFeeds(headerInfo.items)

                    fragment.viewModel.selectFeedById(null)
                    fragment.viewModel.refreshFeed(false)

                }
            }

            2 -> {

                val feedFilter = p1 as FeedFilter?

                fragment.viewModel.setFilter(feedFilter?.id)
                // Invalidating the data source makes paging reload with the new filter id.
                fragment.viewModel.getLiveFeedDataSourceFactoryFeedDataSource()?.invalidate()

                fragment.binding().toolbar.getChildAt(0).findViewById<View>(R.id.icon)?.apply {

                    setBackgroundResource(R.drawable.button_circle_coral)
                    // Full opacity marks an active filter, and 25 of 255 dims the icon when no
                    // filter is set.
                    background.alpha = if (feedFilter != null) 255 else 25
                }

                fragment.binding().toolbar.menu.findItem(R.id.icon).icon?.apply {

                    setTint(
                        fragment.requireContext().resolveThemeColor(
                            if (feedFilter != null) R.attr.blockBackgroundColor else R.attr.propertyLabelColor
                        )
                    )
                }

                val layout = fragment.binding().swipeRefresh
                // The listener is replaced on each filter event. It refreshes the adapter and
                // clears the spinner at once, without waiting for the load to finish.
                layout.setOnRefreshListener {
                    fragment.liveFeedAdapter.refresh()
                    layout.isRefreshing = false
                }
            }

            else -> scrollToItemId((p1 as Number).toLong())
        }

    }
}
