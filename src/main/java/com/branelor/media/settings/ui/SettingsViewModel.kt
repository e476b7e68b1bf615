package com.branelor.media.settings.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import auth.AuthRepository
import classes.ClassesViewModel as ClassesRepository
import common.ActionViewModel
import app.ui2.DispatchersProvider
import app.ui2.UiHelpers
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.locale2.CurrentLocaleUseCase as GetCurrentLocaleUseCase
import locale.LanguageListSource
import app.selectiondialog.MappingUtils
import notifications.GetNotificationGroupsUseCase
import app.state.Preferences
import school.CurrentSchoolUseCase
import schools.DefaultSchoolIdUseCase
import schools.School
import schools.SchoolsUseCase
import app.model.common.LabeledHash as SelectionItem
import settings.SettingsAction
import app.media.settings.UpdateLanguageAction
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import app.media.settings.updateSelectedSchools
import settings.SettingsState
import subscriptions.GetSubscriptionsEnabledFlagUseCase
import usecases.ClearInfoDataUseCase
import usecases.GetNotificationDeviceUseCase

/**
 * Logout is handled here and then passed on, like every other action, to the fragment as an event.
 */
@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val authAppRepository: AuthRepository,
    private val classesRepository: ClassesRepository,
    private val mapper: UiHelpers,
    private val schoolMapper: MappingUtils,
    private val sharedPreferencesManager: Preferences,
    private val dispatchers: DispatchersProvider,
    private val currentSchoolUseCase: CurrentSchoolUseCase,
    getNotificationGroupsUseCase: GetNotificationGroupsUseCase,
    getNotificationDeviceUseCase: GetNotificationDeviceUseCase,
    private val getSubscriptionsUseCase: GetSubscriptionsEnabledFlagUseCase,
    private val schoolsUseCase: SchoolsUseCase,
    val defaultSchoolIdUseCase: DefaultSchoolIdUseCase,
    private val getSupportedLocales: LanguageListSource,
    private val getCurrentLocale: GetCurrentLocaleUseCase,
    private val clearInfoDataUseCase: ClearInfoDataUseCase,
) : ActionViewModel<SettingsState, SettingsAction>() {

    /**
     * This is a separate call from the one in showDistrictSelection, so each one collects its own
     * flow.
     */
    val schoolsLiveData = schoolsUseCase().asLiveData()

    private val notificationsEnabledState = MutableStateFlow(false)
    val notificationsEnabled: StateFlow<Boolean> = notificationsEnabledState

    private val subscriptionsEnabledState = MutableStateFlow(false)
    val subscriptionsEnabled: StateFlow<Boolean> = subscriptionsEnabledState

    /**
     * One school means there is nothing to choose, so the selector stays hidden.
     */
    val showDistrictSelection = schoolsUseCase().map { schools -> schools.size > 1 }.asLiveData()

    /**
     * Looks up the school in the school list when the default id emits. The result is null
     * until the list has loaded, and it updates whenever a later list arrives.
     */
    val currentSchool = defaultSchoolIdUseCase().asLiveData().switchMap { defaultSchoolId ->
        schoolsLiveData.map { schools ->
            schools.find { school -> school.id == defaultSchoolId }
        }
    }

    /**
     * Combines the groups with the subscriptions flag, so it is re-evaluated once the init job
     * stores the flag. The second map writes notificationsEnabledState, and that only happens
     * while this LiveData has an active observer.
     */
    val notificationGroups = getNotificationGroupsUseCase()
        .combine(subscriptionsEnabledState) { groups, subscriptions -> groups.isNotEmpty() && subscriptions }
        .asLiveData()
        .map { enabled -> notificationsEnabledState.value = enabled }

    val notificationDevice = getNotificationDeviceUseCase().map { device -> device != null }.asLiveData()

    val currentLocale = flow { emit(getCurrentLocale()) }.asLiveData()

    val currentSchoolName = currentSchoolUseCase.getCurrentSchool().map { school -> school.name }.asLiveData()

    /**
     * notificationGroups uses the value stored here.
     */
    init {
        viewModelScope.launch {
            subscriptionsEnabledState.value = getSubscriptionsUseCase()
        }
    }

    /**
     * Starts in a loading state with no locales. The real locales replace it later from the io
     * dispatcher.
     */
    override fun initialState(): SettingsState {
        viewModelScope.launch(dispatchers.io) {
            updateState(SettingsState(false, getSupportedLocales(), getCurrentLocale()))
        }
        return SettingsState(true, null, null)
    }

    /**
     * Returns an empty array when the LiveData has no value yet.
     */
    fun getSchoolItems(schools: LiveData<List<School>>): Array<SelectionItem> {
        return (schools.value?.map { MappingUtils.toSelectionItem(it.name, it.id) } ?: emptyList()).toTypedArray()
    }

    /**
     * Refers to the injected use case property, not this function.
     */
    suspend fun getCurrentLocale() = getCurrentLocale.getCurrentLocale()

    override fun onAction(action: SettingsAction) {
        viewModelScope.launch {
            when (action) {
                SettingsAction.Logout -> clearInfoDataUseCase().also { sendEvent(action) }
                else -> sendEvent(action)
            }
        }
    }

    /** Makes the chosen school the default one; currentSchool follows the stored id. */
    fun selectSchool(schoolId: Long) = currentSchoolUseCase.select(schoolId)

    // The names that the settings helpers in app/media/settings read.

    /** The schools the user has subscribed to. */
    val schoolsState: LiveData<List<School>> = schoolsUseCase().map { schools -> schools.filter { it.isSelected } }.asLiveData()
    internal val schoolSelection: SchoolsUseCase get() = schoolsUseCase

    /** The organization's schools, the subscribed ones and the default one, as the selection sheets list them. */
    val organizations: LiveData<List<School>> get() = schoolsLiveData
    val selectedOrganizations: LiveData<List<School>> get() = schoolsState
    val defaultSchool: LiveData<SelectionItem?> = currentSchool.map { school -> school?.let { SelectionItem(it.name, it.id) } }

    /** The schools sheet's title; empty, so the sheet shows its usual one. */
    val organizationsTitle: LiveData<String> = MutableLiveData("")

    /** The screen state ([state]): the languages offered and the one chosen. */
    val uiState get() = state

    internal val preferencesStore: Preferences get() = sharedPreferencesManager

    fun asSelectionItems(schools: LiveData<List<School>>): Array<SelectionItem> = getSchoolItems(schools)

    /** The schools chosen in the sheet become the subscribed ones. */
    suspend fun updateSchools(schools: List<Any?>) = updateSelectedSchools(schools.filterIsInstance<SelectionItem>())

    /** The school chosen in the sheet becomes the default one. */
    suspend fun syncSettingsItem(schoolId: Long) = selectSchool(schoolId)

    /** A language chosen in the settings' sheet becomes the app's language, as the shell applies one. */
    fun handleAction(action: UpdateLanguageAction) {
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(action.language.code))
    }

    /** Signs out (the settings' log-out action). */
    fun resetState() = onAction(SettingsAction.Logout)

    /** Opens the online support page (the settings' help action). */
    fun helpUrl(fragment: SettingsFragment) = onAction(SettingsAction.OpenOnlineSupport)
}
