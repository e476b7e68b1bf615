package subscription

import app.coroutines.state.NotificationRepository
import app.model.common.Notification
import app.notifications3.Failure
import app.result.NotFound
import app.result.Success

/**
 * Subscribes this device to a push group of an organization, or unsubscribes it. The device is the
 * one registered last (CreateNotificationDeviceUseCase); with none registered the server could not
 * know it, so that fails as NOT_FOUND, as a 404 does.
 */
class GroupSubscriptionUseCase(private val repository: NotificationRepository) {

    suspend fun execute(group: Notification, subscribe: Boolean): Any {
        val groupId = group.notificationId ?: return Failure(FailureReason.OTHER)
        val device = repository.source.getCachedDevice().takeIf { it.timestamp > 0L } ?: return Failure(FailureReason.NOT_FOUND)
        val result = if (subscribe) {
            repository.subscribeToGroup(group.orgId, groupId, device.id.toString())
        } else {
            repository.unsubscribeFromGroup(group.orgId, groupId, device.id)
        }
        return when (result) {
            is Success -> Success(Unit)
            is app.result.Failure ->
                Failure(if (result.error == NotFound) FailureReason.NOT_FOUND else FailureReason.OTHER)
        }
    }
}
