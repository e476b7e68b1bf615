package remoteapi

import com.branelor.media.dining.provider.repository.remote.api.models.DisclaimerResponse
import com.branelor.media.dining.provider.repository.remote.api.models.MenusResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** Media API for a dining section's menus, one page of days at a time, and its disclaimer. */
interface MenusApi {
    @GET("v2/s/{contentId}/menus.json")
    suspend fun getMenus(
        @Path("contentId") contentId: Long,
        @Query("page_no") page: Int,
        @Query("page_size") pageSize: Int,
    ): Response<MenusResponse>

    @GET("v2/s/{contentId}/menus/disclaimer.json")
    suspend fun getDisclaimer(@Path("contentId") contentId: Long): Response<DisclaimerResponse>
}
