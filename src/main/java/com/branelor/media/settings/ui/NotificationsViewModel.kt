package com.branelor.media.settings.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import auth.AuthRepository
import app.ui2.UiHelpers
import app.ui2.ViewModelEventBase
import app.state.Preferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.notifications3.CreateNotificationDeviceUseCase
import subscription.GroupSubscriptionUseCase
import settings.CookieCallback
import subscription.Subscriptions
import app.notifications3.GetNotificationGroupsByOrganizationsUseCase
import app.ui.state.SchoolsUseCase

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

    val _navigation = MutableLiveData<Any>()

    val userState = authRepository.initialLoggedInState
    val navigation: LiveData<Any>
        get() = _navigation
    val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String?>
        get() = _searchQuery

    val _isSaving = MutableStateFlow(false)
    val isSaving: StateFlow<Boolean?>
        get() = _isSaving

    val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean?>
        get() = _isRefreshing

    init {
        viewModelScope.launch(block = CookieCallback(this, null))
    }
}
