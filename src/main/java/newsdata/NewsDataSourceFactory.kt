package newsdata

import androidx.paging.PagingSource
import com.branelor.media.news.ui.model.NewsUI
import news.NewsSource

/**
 * Makes the news list's paging source for the chosen filter ([filterId], null for all); the last
 * one made is kept in [currentSource] so a new filter can invalidate it.
 */
class NewsDataSourceFactory(val newsSource: NewsSource) {
    var filterId: Long? = null
    var currentSource: PagingSource<Int, NewsUI>? = null

    fun create(): PagingSource<Int, NewsUI> =
        NewsPagingSource(newsSource, filterId).also { currentSource = it }
}
