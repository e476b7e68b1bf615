package app.livefeed2

import app.result.Result
import livefeed2.LiveFeedList

/** Pages of the open live feed section's posts; [offSet] is the source filter's id (null: all), as the paging source hands on its sourceId. */
interface LiveFeedListUseCase {
    suspend fun fetchLiveFeed(offSet: Long?, page: Int, limit: Int): Result<LiveFeedList>
}
