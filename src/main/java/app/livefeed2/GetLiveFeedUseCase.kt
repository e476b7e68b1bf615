package app.livefeed2

import app.result.Success
import Db.isSuccess
import school.CurrentSectionHolder
import school.CurrentSectionHolder as CurrentSectionUseCase
import app.coroutines.flow.LiveFeedRepository
import app.home.feed.FeatureDelegate
import app.result.Failure
import app.result.Result
import app.result.Success as SuccessResult

class GetLiveFeedUseCase(
    val liveFeedRepository: FeatureDelegate,
    val currentSectionUseCase: CurrentSectionHolder
) : LiveFeedListUseCase {
    override suspend fun fetchLiveFeed(
        offSet: Long?,
        page: Int,
        limit: Int
    ): Result<LiveFeedPagingData> {
        // Both casts throw ClassCastException if other implementations are passed in, rather than
        // failing soft.
        val id = (currentSectionUseCase as CurrentSectionUseCase).getCurrentSection().id
        val news =
            (liveFeedRepository.delegate as LiveFeedRepository).fetchLiveFeed(
                page,
                limit,
                id,
                offSet
            )
        // Any non-success result becomes an empty Failure, so the repository's error detail is not
        // passed on.
        if (!news.isSuccess()) {
            return Failure()
        }
        return SuccessResult((news as Success).value)
    }
}
