package app.news.ui

import app.paging.AdapterUpdate
import com.branelor.media.news.ui.NewsFragment

suspend fun collectNewsAdapter(societiesFragment: NewsFragment, it: AdapterUpdate) {
    // Hands the paging update straight to the fragment's adapter.
    societiesFragment.newsAdapter.submitData(it)
}
