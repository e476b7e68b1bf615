package app.livefeed2

import app.result.Result
import livefeed2.LiveFeedList

/** Pages of the open live feed section's posts; [offSet] is the cursor of the post to start after. */
interface LiveFeedListUseCase {
    suspend fun fetchLiveFeed(offSet: Long?, page: Int, limit: Int): Result<LiveFeedList>
}
