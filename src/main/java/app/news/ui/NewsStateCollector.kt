/*
 * Feeds each paged news emission to the adapter; collectLatest cancels the previous,
 * still-suspended submission when a newer one arrives.
 */
package app.news.ui

import com.branelor.media.news.ui.NewsFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun collectNewsState(societiesFragment: NewsFragment) {
    societiesFragment.newsViewModel.pagedNews.collectLatest {
        collectNewsAdapter(societiesFragment, it)
    }
}
