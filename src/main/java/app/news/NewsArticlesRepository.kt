/*
 * Fetches one page of news articles from the remote API and converts the response into a result. A
 * thrown exception, an unsuccessful response and a missing body all give the same unknown failure.
 * Otherwise, null article fields become empty values and the page total comes from the response
 * metadata.
 */
package app.news

import app.mapper.NewsArticleMapper
import app.news.api.ArticlesApi
import app.news2.NewsArticle
import app.news.model.NewsArticlesList
import app.pagination2.PageNumberParser
import app.result.ErrorDetail
import app.result.Failure
import app.result.Result
import app.result.Success
import app.utils.StringUtils
import app.extensions.orZero
import com.branelor.media.news.provider.repository.remote.api.models.NewsArticlesResponse

class NewsArticlesRepository constructor(
    private val api: ArticlesApi,
    private val mapper: NewsArticleMapper
) {

    suspend fun fetchNewsArticles(
        page: Int,
        pageSize: Int,
        id: Long,
        sm_projectId: Long?
    ): Result<NewsArticlesList> {
        val responseArticles = try {
            // The API takes both ids before the page and page size, unlike this method's parameter
            // order.
            api.getArticles(id, sm_projectId, page, pageSize)
        } catch (it: Exception) {
            return Failure(ErrorDetail.Unknown)
        }
        if (responseArticles.isSuccessful) {

            // A successful response without a body counts as a failure
            val response: NewsArticlesResponse = responseArticles.body()
                ?: return Failure(ErrorDetail.Unknown)
            // A missing article list yields an empty page, not a failure, and a null article id
            // becomes zero.
            val statusList: List<NewsArticle> = response.articles?.map {
                NewsArticle(
                    it.id.orZero(),
                    it.title ?: "",
                    it.content ?: "",
                    it.contentText ?: "",
                    it.timeAgo ?: "",
                    it.author ?: "",
                    it.authorAvatar ?: "",
                    it.coverImage ?: "",
                    it.link ?: "",
                    it.galleryImages ?: emptyList()
                )
            } ?: emptyList()

            return Success(
                NewsArticlesList(
                    newsArticles = statusList,
                    totalPages = PageNumberParser.getPageNumber(response.meta)
                )
            )
        }

        // Reached only when the response reports an unsuccessful status.
        return Failure(ErrorDetail.Unknown)
    }
}
