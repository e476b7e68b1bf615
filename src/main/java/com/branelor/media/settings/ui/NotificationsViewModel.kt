/*
 * Backs the notification settings screen. It exposes school and notification-group LiveData,
 * saving and refreshing flags, and the logic that turns a selection into subscribe and unsubscribe
 * calls. Construction starts three coroutines in viewModelScope that run until the view model is
 * cleared. mapSubscriptions loads the groups as Notification models, and groupSubscriptions orders
 * them under their schools. syncSubscriptions sends the difference between two selections to the
 * server, and registers the notification device and retries when a call reports NOT_FOUND.
 */
package com.branelor.media.settings.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import auth.AuthRepository
import app.ui2.UiHelpers
import app.ui2.ViewModelEventBase
import app.ui2.mapToLocalModel
import app.state.ApiResultError
import app.state.ApiResultSuccess
import app.state.Preferences
import app.result.Success
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.model.common.Notification
import app.notifications3.CreateNotificationDeviceUseCase
import subscription.FailureReason
import app.notifications3.Failure
import subscription.GroupSubscriptionUseCase
import settings.CookieCallback
import app.media.settings.RefreshNotificationCoroutine
import subscription.Subscriptions
import app.notifications3.GetNotificationGroupsByOrganizationsUseCase
import app.utils.StringUtils
import app.ui.state.SchoolsUseCase
import media.pages.flow.AdapterLoadStateFlow
import app.media.settings.LoadNotificationSettingsCoroutine
import utils.ResultUtils
import notification.NotificationGroup
import notifications.OrganizationsNotificationGroups
import schools.School

class NotificationsViewModel(
    val mapper: UiHelpers,
    val sharedPreferencesManager: Preferences,
    val authRepository: AuthRepository,
    val schoolsUseCase: SchoolsUseCase,
    val getSubscriptionsUseCase: Subscriptions,
    val getNotificationGroupsUseCase: GetNotificationGroupsByOrganizationsUseCase,
    val groupSubscriptionUseCase: GroupSubscriptionUseCase,
    val createNotificationDeviceUseCase: CreateNotificationDeviceUseCase
) : ViewModelEventBase() {

    /**
     * Writable backing for navigation; outside callers should observe navigation instead.
     */
    val _navigation = MutableLiveData<Any>()

    val userState = authRepository.initialLoggedInState
    val navigation: LiveData<Any>
        get() = _navigation
    val notificationGroups =
        OrganizationsNotificationGroups(getNotificationGroupsUseCase)().asLiveData()
    /**
     * Built once per view model, so the loaded list survives configuration changes of the
     * fragment.
     */
    val schools = AdapterLoadStateFlow(ResultUtils.asDataFlow(schoolsUseCase.observe()), 7).asLiveData()
    /**
     * searchQuery, isSaving and isRefreshing expose these as read-only flows of a nullable type,
     * although the backing flows only ever hold non-null values.
     */
    val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String?>
        get() = _searchQuery

    val _isSaving = MutableStateFlow(false)
    val isSaving: StateFlow<Boolean?>
        get() = _isSaving

    val _isRefreshing = MutableStateFlow(false)
    /**
     * The same object as _isRefreshing, exposed as writable for callers that set the flag.
     */
    val mutableIsRefreshing: MutableStateFlow<Boolean> get() = _isRefreshing

    /** Whether Rooms chat messages also come by e-mail ([isSaving]; the user's notification preferences). */
    val roomsChatEmailState: MutableStateFlow<Boolean> get() = _isSaving
    val isRefreshing: StateFlow<Boolean?>
        get() = _isRefreshing

    init {
        ResultUtils.asDataFlow(schoolsUseCase.observe()).asLiveData()
        // Each launch runs in viewModelScope and is cancelled when the view model is cleared.
        viewModelScope.launch(block = LoadNotificationSettingsCoroutine(this, null))
        viewModelScope.launch(block = RefreshNotificationCoroutine(this, null))
        viewModelScope.launch(block = CookieCallback(this, null))
    }

    suspend fun mapSubscriptions(): List<Notification> {
        // Any result other than Success gives an empty list, so a failed load looks the same as
        // having no groups; entries that are not NotificationGroup are dropped.
        return getNotificationGroupsUseCase.execute()
            .let { result ->
                if (result is Success<*>) {
                    (result.value as List<*>).filterIsInstance<NotificationGroup>().map {
                        it.mapToLocalModel()
                    }
                } else {
                    emptyList()
                }
            }
    }

    suspend fun syncSubscriptions(
        newSubscriptions: List<Notification>,
        previousSubscriptions: List<Notification>
    ): Any {
        // A NOT_FOUND failure stops further calls and leads to creating the notification device
        var shouldCreateDevice = false
        // Membership uses equals on Notification. Example: previous [A, B] and new [B, C] give
        // unsubscribe [A] and subscribe [C]; a list holding the same item twice sends it twice.
        val subscriptionIdsToUnsubscribe =
            previousSubscriptions.filter { it !in newSubscriptions }
        val subscriptionIdsToSubscribe =
            newSubscriptions.filter { it !in previousSubscriptions }
        // Subscribes go out before unsubscribes. After the first NOT_FOUND, all remaining calls in
        // both loops are skipped; other failures in this pass are ignored.
        subscriptionIdsToSubscribe.forEach { newSubscription ->
            if (!shouldCreateDevice) {
                val result = groupSubscriptionUseCase.execute(
                    newSubscription, true
                )
                if (result is Failure && result.reason == FailureReason.NOT_FOUND) {
                    shouldCreateDevice = true
                }
            }
        }
        subscriptionIdsToUnsubscribe.forEach { newSubscription ->
            if (!shouldCreateDevice) {
                val result = groupSubscriptionUseCase.execute(newSubscription, false)
                if (result is Failure && result.reason == FailureReason.NOT_FOUND) {
                    shouldCreateDevice = true
                }
            }
        }
        // NOT_FOUND means the device is not registered. The device is created and the
        // subscribes and unsubscribes are repeated.
        if (shouldCreateDevice) {
            // If the device cannot be created, nothing is retried and an error is returned.
            if (createNotificationDeviceUseCase.execute() !is Success<*>) {
                return ApiResultError(R.string.unexpected_error_occured)
            }
            // The retry sends every subscribe and unsubscribe again, including any that already
            // succeeded. It returns an error at the first Failure of any reason.
            subscriptionIdsToSubscribe.forEach { newSubscription ->
                if (groupSubscriptionUseCase.execute(
                        newSubscription, true
                    ) is Failure
                ) {
                    return ApiResultError(R.string.unexpected_error_occured)
                }
            }
            subscriptionIdsToUnsubscribe.forEach { newSubscription ->
                if (groupSubscriptionUseCase.execute(
                        newSubscription, false
                    ) is Failure
                ) {
                    return ApiResultError(R.string.unexpected_error_occured)
                }
            }
        }
        // The success value carries the unsubscribed message only when something was removed;
        // otherwise null is passed to StringUtils.valueOrDefault.
        return ApiResultSuccess(
            StringUtils.valueOrDefault(
                if (subscriptionIdsToUnsubscribe.isNotEmpty()) R.string.all_series_unsubscribed else null
            )
        )
    }

    suspend fun groupSubscriptions(
        subscriptions: List<Notification>,
    ): List<Notification> {
        // Builds a flat list of a header Notification per school, made from the school's name and
        // id, followed by that school's subscriptions. Example: schools [S1, S2] and subscriptions
        // [a(S2), b(S1), c(S2)] give [S1, b, S2, a, c].
        val sortedSubscriptions = mutableListOf<Notification>()
        val missions = schoolsUseCase.load()
        // If loading the schools fails, the result is empty even when subscriptions exist.
        // Subscriptions whose orgId matches no school are left out, and schools with no match get
        // no header.
        if (missions is Success<*>) {
            (missions.value as List<*>).filterIsInstance<School>().forEach {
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
}
