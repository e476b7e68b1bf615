package app.notifications.api

import com.branelor.media.notifications.provider.repository.remote.api.models.NotificationsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Media API for a student's notifications, fetched page by page.
 */
interface NotificationsApi {
    @GET("v2/notifications.json")
    suspend fun getNotifications(
        @Query("student_id") studentId: Long,
        @Query("page_no") page: Int?,
        @Query("page_size") pageSize: Int?,
    ): Response<NotificationsResponse>
}
