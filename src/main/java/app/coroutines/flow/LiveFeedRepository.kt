/*
 * Fetches one page of the live feed from the remote API and turns it into a LiveFeedList wrapped
 * in a Result. A thrown exception, an unsuccessful HTTP status and a missing body each end in the
 * same Failure(ErrorDetail), so callers cannot tell them apart. On success, every nullable field
 * is replaced by a default value, and the page count comes from the mapper's meta mapper.
 */
package app.coroutines.flow

import livefeed2.LiveFeed
import livefeed2.LiveFeedImage
import livefeed2.LiveFeedList
import app.remote.LiveFeedApi
import app.remote.LiveFeedMapper
import app.result.ErrorDetail
import app.result.Failure
import app.result.Result
import app.result.Success

class LiveFeedRepository(private val api: LiveFeedApi, private val mapper: LiveFeedMapper) {

    suspend fun fetchLiveFeed(page: Int, limit: Int, id: Long, cursor: Long?): Result<LiveFeedList> {
        val response =
            try {
                api.getLiveFeed(
                    limit = limit,
                    cursor = cursor,
                    page = page,
                    mobileApiVersion = 10,
                    id = id,
                )
            } catch (e: Exception) {
                // Any exception thrown by the call returns here at once, so no response handling
                // below runs.
                return Failure(ErrorDetail)
            }

        return if (response.isSuccessful) {
            response.body()?.let { dto ->
                val liveFeeds =
                    dto.liveFeed?.map { liveFeedDto ->
                        LiveFeed(
                            id = liveFeedDto.id ?: 0L,
                            status = liveFeedDto.status ?: "",
                            author = liveFeedDto.author ?: "",
                            timeAgo = liveFeedDto.timeAgo ?: "",
                            avatar = liveFeedDto.avatar ?: "",
                            liveFeedImages = ArrayList<LiveFeedImage>().apply {
                                // Each image is appended to the enclosing ArrayList. A null image
                                // list leaves it empty, and a missing height or width falls back
                                // to 400.
                                liveFeedDto.liveFeedImages?.map { imageResponse ->
                                    add(
                                        LiveFeedImage(
                                            id = imageResponse.id ?: 0L,
                                            url = imageResponse.url ?: "",
                                            altText = imageResponse.altText ?: "",
                                            height = imageResponse.height ?: 400,
                                            width = imageResponse.width ?: 400,
                                        ),
                                    )
                                }
                            },
                        )
                    } ?: emptyList()

                // The total page count is taken from the response meta. A null liveFeed list still
                // yields a Success holding an empty list and this count.
                val totalPages = mapper.metaMapper.getPageNumber(dto.meta)

                Success(
                    LiveFeedList(
                        liveFeed = liveFeeds,
                        totalPages = totalPages,
                    ),
                )
            } ?: Failure(ErrorDetail)
        } else {
            // A non-2xx status gives the same Failure as a thrown exception or an empty body.
            Failure(ErrorDetail)
        }
    }
}
