package notifications

import app.notifications3.GetNotificationGroupsByOrganizationsUseCase
import app.result.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import notification.NotificationGroup

/**
 * The push notification groups of the user's organizations, read once when collected; an empty
 * list when they can't be had (the use case gives a Failure for none as well).
 */
class OrganizationsNotificationGroups(
    private val getNotificationGroupsByOrganizations: GetNotificationGroupsByOrganizationsUseCase
) : GetNotificationGroupsUseCase {

    override fun invoke(): Flow<List<NotificationGroup>> = flow {
        val result = getNotificationGroupsByOrganizations.execute()
        emit(((result as? Success<*>)?.value as? List<*>)?.filterIsInstance<NotificationGroup>().orEmpty())
    }
}
