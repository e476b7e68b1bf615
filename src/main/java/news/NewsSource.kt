package news

import app.news.model.NewsArticlesList
import app.result.Result

/** Pages of the open news section's articles, optionally of one of its filters (sub-sections). */
interface NewsSource {
    suspend fun fetchNews(subSectionId: Long?, page: Int, pageSize: Int): Result<NewsArticlesList>
}
