/*
 * Subscribes this device to push groups. It first registers the device, then fetches the
 * school-ordered groups and subscribes through the group subscription use case. A flag in the
 * repository's source records that the first group was subscribed, so that automatic subscription
 * happens once. A failed registration returns Failure; a failed group lookup still returns Success
 * with nothing subscribed.
 */
package app.notifications3

import app.coroutines.state.NotificationRepository
import app.result.Result
import app.ui2.mapToLocalModel
import notification.NotificationGroup
import subscription.GroupSubscriptionUseCase

class SubscribeToGroupsUseCase(
    private val repository: NotificationRepository,
    private val createNotificationDeviceUseCase: CreateNotificationDeviceUseCase,
    private val groupSubscriptionUseCase: GroupSubscriptionUseCase,
    private val getNotificationGroupsByOrganizationsUseCase: GetNotificationGroupsByOrganizationsUseCase
) {

    @Suppress("UNCHECKED_CAST")
    suspend fun execute(): Result<*> {
        when (val device = createNotificationDeviceUseCase.execute()) {
            is app.result.Success<*> -> {
                val group = getNotificationGroupsByOrganizationsUseCase.execute()
                if (group is app.result.Success<*>)
                    (group.value as Iterable<NotificationGroup>).let {
                        // The first group is subscribed once; every other group only when marked as subscribed
                        it.forEachIndexed { index, group ->
                            if (index == 0 && !repository.source.isSubscribedToPushGroups()) {
                                groupSubscriptionUseCase.execute(group.mapToLocalModel(), true)
                                // The flag is set right after the call, whatever that call
                                // returned. Later runs then skip this branch and treat the first
                                // group like any other.
                                repository.source.markFirstOrgPushSubscribed()
                            } else if (group.isSubscribed) {
                                groupSubscriptionUseCase.execute(group.mapToLocalModel(), true)
                            }
                        }
                    }
                return app.result.Success(Unit)
            }

            is app.result.Failure -> return app.result.Failure()
        }
    }
}
