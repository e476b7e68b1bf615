// Members of NotificationsViewModel for the push notification groups (job 19.3): the group and school flows, the
// settings loaders and the subscription sync, whose helpers (PagingDataCollector, AdapterLoadStateFlow, ErrorType,
// updateSubscription, ...) have no body yet; they go back into the view model unchanged as that job lands. Out of the build.

import androidx.lifecycle.asLiveData
import app.state.ApiResultError
import app.state.ApiResultSuccess
import flows.PagingDataCollector
import media.pages.flow.AdapterLoadStateFlow
import model.Notification
import network.ResourceSuccess
import notifications.ErrorType
import app.notifications3.Failure
import app.media.settings.LoadNotificationSettingsCoroutine
import app.media.settings.RefreshNotificationCoroutine
import app.utils.StringUtils
import utils.ResultUtils
    val notificationGroups =
        PagingDataCollector(8, ResultUtils.asDataFlow(getNotificationGroupsUseCase.observe()), this).asLiveData()
    val schools = AdapterLoadStateFlow(ResultUtils.asDataFlow(schoolsUseCase.observe()), 7).asLiveData()
        // This flow is converted but never observed, so it has no effect.
        ResultUtils.asDataFlow(schoolsUseCase.observe()).asLiveData()
        viewModelScope.launch(block = LoadNotificationSettingsCoroutine(this, null))
        viewModelScope.launch(block = RefreshNotificationCoroutine(this, null))
    /**
     * Any non-success result yields an empty list, so callers cannot tell a failure from having no
     * groups.
     */
    suspend fun mapSubscriptions(): List<Any?> {
        return getNotificationGroupsUseCase.fetch()
            .let { result ->
                if (result is ResourceSuccess) {
                    result.data.map {
                        mapper.mapToLocalModel(it)
                    }
                } else {
                    emptyList()
                }
            }
    }

    /**
     * Diffs the two lists by equality: items only in the new list get subscribed, items only in
     * the old list get unsubscribed. For example, old [A,B] and new [B,C] subscribes C and
     * unsubscribes A.
     */
    suspend fun syncSubscriptions(
        newSubscriptions: List<Notification>,
        previousSubscriptions: List<Notification>
    ): Any {
        // A NOT_FOUND failure stops further calls and leads to creating the notification device
        var shouldCreateDevice = false
        val subscriptionIdsToUnsubscribe =
            previousSubscriptions.filter { it !in newSubscriptions }
        val subscriptionIdsToSubscribe =
            newSubscriptions.filter { it !in previousSubscriptions }
        // Subscribes go first. After a NOT_FOUND failure, the rest of the loop is skipped. Other
        // failures are ignored.
        subscriptionIdsToSubscribe.forEach { newSubscription ->
            if (!shouldCreateDevice) {
                val result = groupSubscriptionUseCase.updateSubscription(
                    newSubscription.groupId, false
                )
                if (result is Failure && result.errorType == ErrorType.NOT_FOUND) {
                    shouldCreateDevice = true
                }
            }
        }
        subscriptionIdsToUnsubscribe.forEach { newSubscription ->
            if (!shouldCreateDevice) {
                val result = groupSubscriptionUseCase.updateSubscription(newSubscription.groupId, true)
                if (result is Failure && result.errorType == ErrorType.NOT_FOUND) {
                    shouldCreateDevice = true
                }
            }
        }
        // NOT_FOUND means the device is not registered. The device is created and only the
        // unsubscribes are repeated. Subscribes skipped or failed earlier are not retried.
        if (shouldCreateDevice) {
            if (createNotificationDeviceUseCase.execute() !is ResourceSuccess) {
                return ApiResultError(R.string.unexpected_error_occured)
            }
            subscriptionIdsToUnsubscribe.forEach { newSubscription ->
                if (groupSubscriptionUseCase.updateSubscription(
                        newSubscription.groupId, true
                    ) is Failure
                ) {
                    return ApiResultError(R.string.unexpected_error_occured)
                }
            }
        }
        // A message is returned only when something was unsubscribed; otherwise the value falls
        // back to the StringUtils default.
        return ApiResultSuccess(
            StringUtils.valueOrDefault(
                if (subscriptionIdsToUnsubscribe.isNotEmpty()) R.string.all_series_unsubscribed else null
            )
        )
    }

    /**
     * Builds a flat list in school order. Each school with matching subscriptions adds a header
     * Notification made from the school name and id, followed by its subscriptions.
     */
    suspend fun groupSubscriptions(
        subscriptions: List<Notification>,
    ): List<Notification> {
        val sortedSubscriptions = mutableListOf<Notification>()
        val missions = schoolsUseCase.fetch()
        // If the schools fetch fails, an empty list is returned, dropping every subscription.
        if (missions is ResourceSuccess) {
            missions.data.forEach {
                // Subscriptions whose orgId matches no school are left out of the result.
                subscriptions.filter { sub -> sub.orgId == it.id }
                    .takeIf { subList ->
                        subList.isNotEmpty()
                    }?.let { subList ->
                        sortedSubscriptions.add(
                            Notification(
                                it.name,
                                it.id
                            )
                        )
                        subList.forEach { sub -> sortedSubscriptions.add(sub) }
                    }
            }
        }

        return sortedSubscriptions
    }
