package news

import app.result.Success
import app.result.Result
import Db.isSuccessful
import Y7.CurrentSectionUseCase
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
        // The section is read on every fetch, so each page follows the current section rather than
        // the section from the first load.
        val section = currentSectionUseCase.getCurrentSection()
        val response = newsRepository.newsArticlesRepository.fetchNewsArticles(
            page = page,
            pageSize = pageSize,
            sectionId = section.id,
            subSectionId = subSectionId
        )
        if (!response.isSuccessful()) {
            return Result.Error()
        }
        // The cast only happens after the success check above, so it relies on isSuccessful
        // meaning the response is a Success.
        return Success((response as Success<*>).value)
    }
}
