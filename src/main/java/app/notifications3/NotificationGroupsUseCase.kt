package app.notifications3

import app.result.Result

/**
 * The user's notification groups over all their organizations: on Success a
 * List<notification.NotificationGroup> (each with its orgId), which
 * [GetNotificationGroupsByOrganizationsUseCase] orders by school.
 */
interface NotificationGroupsUseCase {
    suspend fun execute(refresh: Boolean): Result<*>
}
