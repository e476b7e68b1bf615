/*
 * Watches the news adapter's load states and, each time a refresh finishes, shows the list when it
 * holds items and shows the title view instead when it is empty.
 */
package app.news.ui

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.paging.LoadState
import app.news.binding.NewsListBindingBase
import com.branelor.media.news.ui.NewsFragment
import kotlinx.coroutines.flow.collectLatest

class NewsListObserver(
    private val fragment: NewsFragment
) {
    suspend operator fun invoke() = fragment.newsAdapter.loadStateFlow
        .collectLatest {
            // Only a finished refresh changes visibility, so while loading or after an error the
            // views keep whatever state they had before.
            if (it.refresh is LoadState.NotLoading) {
                (fragment.binding as NewsListBindingBase).recyclerView.isVisible = fragment.newsAdapter.snapshot().isNotEmpty()
                (fragment.binding as NewsListBindingBase).titleView.isGone = fragment.newsAdapter.snapshot().isNotEmpty()
            }
        }
}
