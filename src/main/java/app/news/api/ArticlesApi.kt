/*
 * Retrofit builds the whole request from the annotations below.
 */
package app.news.api

import com.branelor.media.news.provider.repository.remote.api.models.NewsArticlesResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Media API for one news section, fetched page by page.
 */
interface ArticlesApi {
    /**
     * A null filterId leaves filter_id out of the query, and the raw Response makes the caller
     * check the status.
     */
    @GET("v2/s/{section_id}/articles.json")
    suspend fun getArticles(
        @Path("section_id") id: Long,
        @Query("filter_id") filterId: Long?,
        @Query("page_no") page: Int,
        @Query("page_size") pageSize: Int,
    ): Response<NewsArticlesResponse>
}
