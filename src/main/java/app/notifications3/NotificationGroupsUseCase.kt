package app.notifications3

import app.coroutines.state.NotificationRepository
import app.result.Result

/**
 * The user's notification groups over all the organizations of the district: on Success a
 * List<notification.NotificationGroup> (each with its orgId), which
 * [GetNotificationGroupsByOrganizationsUseCase] orders by school.
 */
class NotificationGroupsUseCase(
    private val repository: NotificationRepository,
    private val organizationId: Long,
) {
    suspend fun execute(refresh: Boolean): Result<*> = repository.getNotificationGroups(organizationId)
}
