/*
 * Hands one PagingData snapshot to the fragment's news adapter; submitData suspends while that
 * snapshot stays active.
 */
package app.news.ui

import androidx.paging.PagingData
import com.branelor.media.news.ui.model.NewsUI
import com.branelor.media.news.ui.NewsFragment

suspend fun collectNewsAdapter(societiesFragment: NewsFragment, it: PagingData<NewsUI>) {
    societiesFragment.newsAdapter.submitData(it)
}
