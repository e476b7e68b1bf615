/*
 * Fetches one page of the live feed for the current section. It reads the section id from the
 * holder and calls the repository behind the delegate with page, limit, id and offset. It then
 * rewraps the outcome as a Success holding the paging data, or as an empty Failure.
 */
package app.livefeed2

import app.result.Success
import app.extensions.isSuccess
import school.CurrentSectionHolder
import livefeed2.LiveFeedList as LiveFeedPagingData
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
        // The cast throws ClassCastException if another delegate is passed in, rather than
        // failing soft.
        val id = currentSectionUseCase.getCurrentSection().id
        val news =
            (liveFeedRepository.delegate as LiveFeedRepository).fetchLiveFeed(
                page,
                limit,
                id,
                offSet
            )
        // Any result that is not a success becomes a bare Failure, so the repository's own error
        // value does not reach the caller.
        if (!news.isSuccess()) {
            return Failure()
        }
        return SuccessResult((news as Success<LiveFeedPagingData>).value)
    }
}
