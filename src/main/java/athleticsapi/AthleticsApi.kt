package athleticsapi

import com.branelor.media.athletics.provider.repository.remote.api.models.ScoresSchedulesResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** Media API for an athletics section's scores and schedules; a null sport or season filters nothing. */
interface AthleticsApi {
    @GET("v2/s/{sectionId}/scores_schedules.json")
    suspend fun fetchScoresSchedules(
        @Path("sectionId") sectionId: Long,
        @Query("page_no") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("sport") sport: String?,
        @Query("season") season: String?,
    ): Response<ScoresSchedulesResponse>
}
