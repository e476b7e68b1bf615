package com.branelor.media.home.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.ui2.ViewModelEventBase
import app.home.feed2.DashboardFeedLoader
import groups.SchoolsUseCase
import locale.CurrentLocaleUseCase
import locale.GetCurrentLocaleUseCase
import preferences.Preferences
import permissions.PermissionStore
import school.CurrentSchoolUseCase
import school.CurrentSectionHolder

/**
 * Feed, menu and error state live here so they outlive fragment view recreation.
 */
class HomeViewModel(
    val branelorSchoolAppRepository: PermissionStore,
    currentSchoolUseCase: CurrentSchoolUseCase,
    val currentSectionUseCase: CurrentSectionHolder,
    val getHomeFeedUseCase: DashboardFeedLoader,
    val getNotificationGroupsUseCase: SchoolsUseCase,
    getCurrentLocaleUseCase: GetCurrentLocaleUseCase,
    val sharedPreferencesManager: Preferences
) : ViewModelEventBase() {

    val getCurrentLocaleUseCase: CurrentLocaleUseCase = getCurrentLocaleUseCase

    /**
     * Converted with asLiveData, so the school flow is collected only while an observer is active.
     */
    val currentSchool: LiveData<CurrentSchool> =
        currentSchoolUseCase.getCurrentSchool().asLiveData()

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val _error = MutableLiveData<String?>()
    val error: LiveData<String?> = _error

    private val _refreshing = MutableLiveData<Boolean>()
    val refreshing: LiveData<Boolean> = _refreshing

    private val _notifications = MutableLiveData<List<Notification>?>()

    private val _menu = MutableLiveData<FeedMenu?>()
    val menu: LiveData<FeedMenu?> = _menu

    private val _feed = MutableLiveData<List<FeedItemData>?>()
    val feed: LiveData<List<FeedItemData>?> = _feed

    private val _permissionDenyCount = MutableLiveData<Int>()
    /**
     * Exposed as the mutable holder itself, so observers can also write the count.
     */
    val permissionDenyCount = _permissionDenyCount

    /**
     * Seeded from preferences so the stored deny count survives process restarts; this read runs
     * on the main thread.
     */
    init {
        permissionDenyCount.value = sharedPreferencesManager.getPermissionDenyCount()
    }

    /**
     * Read once at construction; assigning it later does not write back to preferences.
     */
    var clickNotNowCount: Int = sharedPreferencesManager.getClickNotNowCount()
}
