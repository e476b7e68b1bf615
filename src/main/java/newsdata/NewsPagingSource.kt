/*
 * Pages of the news source become Paging pages of NewsUI: load fetches the numbered page and
 * copies each article field by field, and getRefreshKey finds the page to reload around the user's
 * position.
 */
package newsdata

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.result.Success
import com.branelor.media.news.ui.model.NewsUI
import news.NewsSource

/** Loads the news list page by page (pages are numbered from 1) for one filter, or all (null). */
class NewsPagingSource(
    private val newsSource: NewsSource,
    private val filterId: Long?,
) : PagingSource<Int, NewsUI>() {

    override fun getRefreshKey(state: PagingState<Int, NewsUI>): Int? =
        state.anchorPosition?.let { anchor ->
            val page = state.closestPageToPosition(anchor)
            // A page's own number is one past its prevKey or one before its nextKey; prevKey 2
            // gives page 3. A lone page with both keys null gives null, so the refresh starts at
            // page 1.
            page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
        }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, NewsUI> {
        val pageNumber = params.key ?: 1
        val result = newsSource.fetchNews(filterId, pageNumber, params.loadSize)
        // The failure's detail is dropped; Paging only sees a plain error.
        if (result !is Success) return LoadResult.Error(Exception())
        val page = result.value
        // With totalPages 3, page 3 gets nextKey null and the list ends there, and page 1 gets
        // prevKey null.
        return LoadResult.Page(
            data = page.newsArticles.map {
                NewsUI(
                    it.id, it.title, it.content, it.contentText, it.timeAgo, it.author,
                    it.authorAvatar, it.coverImage, it.link, it.galleryImages,
                )
            },
            prevKey = if (pageNumber > 1) pageNumber - 1 else null,
            nextKey = if (pageNumber < page.totalPages) pageNumber + 1 else null,
        )
    }
}
