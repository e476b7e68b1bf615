/*
 * Fetches one page of a student's notifications and reduces every outcome to a Result. A thrown
 * exception, an unsuccessful HTTP response and a missing body all give the same
 * Failure(ErrorDetail), and only a mapped body gives Success.
 */
package app.notifications

import app.result.ErrorDetail
import app.result.Failure
import app.result.Result
import app.result.Success
import app.mapper.NewsArticleMapper
import app.notifications.model.NotificationsPage
import app.notifications.api.NotificationsApi

class NotificationsRepository(
    val api: NotificationsApi,
    val mapper: NewsArticleMapper,
) {
    /**
     * page and pageSize are passed to the API as given, nulls included.
     */
    suspend fun fetchNotifications(
        studentId: Long,
        page: Int?,
        pageSize: Int?,
    ): Result<NotificationsPage> {
        val response = try {
            api.getNotifications(
                studentId = studentId,
                page = page,
                pageSize = pageSize,
            )
        } catch (e: Exception) {
            return Failure(ErrorDetail)
        }

        if (!response.isSuccessful) {
            return Failure(ErrorDetail)
        }

        // A null body returns Failure before the mapper runs, so map is only called with a present
        // body.
        val dto = response.body()?.let { mapper.map(it) }
            ?: return Failure(ErrorDetail)

        return Success(dto)
    }
}
