/*
 * Holds home screen state as LiveData for the fragment. The current school is converted from a
 * flow, and most other values are MutableLiveData paired with a read-only view. Two counters are
 * loaded from shared preferences when the instance is built.
 */
package com.branelor.media.home.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.ui2.ViewModelEventBase
import app.home.feed2.DashboardFeedLoader
import app.notifications3.GetNotificationGroupsByOrganizationsUseCase
import locale.CurrentLocaleUseCase
import app.locale2.CurrentLocaleUseCase as GetCurrentLocaleUseCase
import app.state.Preferences
import app.home.model2.HomeDiningMenuUI
import app.home.model2.HomeEventUI
import app.home.model2.HomeFeedUI
import app.home.model2.HomeValsaLinUI
import schools.School
import permissions.PermissionStore
import school.CurrentSchoolUseCase
import school.CurrentSectionHolder

class HomeViewModel(
    val schoolAppRepository: PermissionStore,
    currentSchoolUseCase: CurrentSchoolUseCase,
    val currentSectionUseCase: CurrentSectionHolder,
    val getHomeFeedUseCase: DashboardFeedLoader,
    val getNotificationGroupsUseCase: GetNotificationGroupsByOrganizationsUseCase,
    getCurrentLocaleUseCase: GetCurrentLocaleUseCase,
    val sharedPreferencesManager: Preferences
) : ViewModelEventBase() {

    val getCurrentLocaleUseCase: CurrentLocaleUseCase = getCurrentLocaleUseCase

    /**
     * asLiveData collects the flow only while this LiveData has active observers.
     */
    val currentSchool: LiveData<School> =
        currentSchoolUseCase.getCurrentSchool().asLiveData()

    val mutableLoading = MutableLiveData<HomeDiningMenuUI>()
    val loading: LiveData<HomeDiningMenuUI> = mutableLoading

    val mutableError = MutableLiveData<List<HomeEventUI>>()
    val error: LiveData<List<HomeEventUI>> = mutableError

    val mutableRefreshing = MutableLiveData<List<HomeValsaLinUI>>()
    val refreshing: LiveData<List<HomeValsaLinUI>> = mutableRefreshing

    val mutableNotifications = MutableLiveData<Unit>()

    val mutableMenu = MutableLiveData<Boolean?>()
    val menu: LiveData<Boolean?> = mutableMenu

    val mutableFeed = MutableLiveData<HomeFeedUI>()
    val feed: LiveData<HomeFeedUI> = mutableFeed

    val mutablePermissionDenyCount = MutableLiveData<Int>()
    /**
     * Not a read-only view: this is the same MutableLiveData object, so any holder of it can set
     * the value.
     */
    val permissionDenyCount = mutablePermissionDenyCount

    init {
        // Must follow the property declarations above, since initializers and init blocks run in
        // order; a missing key yields 0.
        permissionDenyCount.value = sharedPreferencesManager.prefs.getInt("permission_deny_count", 0)
    }

    /**
     * Read once at construction; later writes to the preference are not picked up by this field.
     */
    var clickNotNowCount: Int = sharedPreferencesManager.prefs.getInt("click_not_now_count", 0)
}
