package pagesapi

import com.branelor.media.pages.provider.repository.remote.api.models.PagesResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Media API for the school's web pages; each page's content is a URL.
 */
interface PagesApi {
    @GET("v2/pages.json")
    suspend fun getPages(
        @Query("page_start") pageStart: Long,
        @Query("page_end") pageEnd: Long,
    ): Response<PagesResponse>
}
