/*
 * Fetches one page of news articles for the current section, passing subSectionId as the project
 * filter. The repository is reached by casting the FeatureDelegate's delegate to
 * NewsArticlesRepository, so any other delegate type throws. A non-success response becomes an
 * empty Failure, and a success is rewrapped in a new Success.
 */
package news

import app.result.Success
import app.result.Result
import app.extensions.isSuccess
import app.news.NewsArticlesRepository
import app.news.model.NewsArticlesList as NewsArticlesPageResponse
import app.result.Failure
import school.CurrentSectionHolder as CurrentSectionUseCase
import app.home.feed.FeatureDelegate

class LatestNewsLoader(
    private val newsRepository: FeatureDelegate,
    private val currentSectionUseCase: CurrentSectionUseCase
) : NewsSource {
    override suspend fun fetchNews(
        subSectionId: Long?,
        page: Int,
        pageSize: Int
    ): Result<NewsArticlesPageResponse> {
        // The section is read on every call, so a section change applies to the next fetch.
        val section = currentSectionUseCase.getCurrentSection()
        val response = (newsRepository.delegate as NewsArticlesRepository).fetchNewsArticles(
            page = page,
            pageSize = pageSize,
            id = section.id,
            sm_projectId = subSectionId
        )
        if (!response.isSuccess()) {
            return Failure()
        }
        // The cast only happens after the success check above, so it relies on isSuccess
        // meaning the response is a Success.
        return Success((response as Success<NewsArticlesPageResponse>).value)
    }
}
