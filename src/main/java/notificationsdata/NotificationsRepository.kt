package notificationsdata

import app.notifications.model.NotificationsPage
import app.result.Result

/** Pages of the notifications of the open section. */
interface NotificationsRepository {
    suspend fun fetchNotifications(page: Int, pageSize: Int): Result<NotificationsPage>
}
