package app.home.api

import com.branelor.media.home.provider.repository.remote.api.models.HomeSectionResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Media API for an organization's home screen: upcoming events, the combined feed and the day's menus.
 */
interface HomeApi {
    @GET("v2/o/{organization_id}/home.json")
    suspend fun fetchHomeSection(@Path("organization_id") organizationId: Long): Response<HomeSectionResponse>
}
