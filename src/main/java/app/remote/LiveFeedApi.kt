package app.remote

import com.branelor.media.livefeed.provider.repository.remote.api.models.LiveFeedListResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Media API for one live-feed section, paged by page number. [cursor] is the name the repository
 * gives the paging source's sourceId: the source filter the posts are listed by (the view model's
 * setFilter), sent as `filter_id`; null lists every post.
 */
interface LiveFeedApi {
    @GET("v2/s/{id}/live_feeds.json")
    suspend fun getLiveFeed(
        @Path("id") id: Long,
        @Query("limit") limit: Int,
        @Query("filter_id") cursor: Long?,
        @Query("page_no") page: Int,
        @Query("mobile_api_version") mobileApiVersion: Int,
    ): Response<LiveFeedListResponse>
}
