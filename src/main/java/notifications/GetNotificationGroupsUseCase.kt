package notifications

import kotlinx.coroutines.flow.Flow
import notification.NotificationGroup

/** The notification groups the user can subscribe to, as they change; supplied by the component. */
fun interface GetNotificationGroupsUseCase {
    operator fun invoke(): Flow<List<NotificationGroup>>
}
