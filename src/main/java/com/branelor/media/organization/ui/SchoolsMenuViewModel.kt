/*
 * Holds the schools sheet's state: the school list as LiveData, the current school and its id, and
 * the header and message texts. isLoading drives schoolsMediator. Each new isLoading value is
 * turned into a fresh source by SchoolsMenuAction(this, 0), and values from that source pass
 * through SchoolsMenuAction(this, 1) into the mediator. The display strings are built once at
 * construction from string resources and the organization name. They are then kept in
 * MutableStateFlows so later code can replace them. schoolsList is a plain mutable list, shared by
 * reference through selectedSchools.
 */
package com.branelor.media.organization.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.switchMap
import androidx.lifecycle.map
import schools.School
import app.ui2.ViewModelEventBase
import school.CurrentSchoolUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.state.Preferences
import provider.ResourceProvider
import results.ResultUtils
import app.ui.state.SchoolsUseCase
import app.schools.menu.FetchSchoolsCoroutine
import app.schools.menu.SchoolsMenuAction

@HiltViewModel
class SchoolsMenuViewModel @Inject constructor(
    val sharedPreferencesManager: Preferences,
    resourceProvider: ResourceProvider,
    val schoolsUseCase: SchoolsUseCase,
    val currentSchoolUseCase: CurrentSchoolUseCase,
) : ViewModelEventBase() {

    /**
     * Passes the use case's flow through ResultUtils.toResultFlow. asLiveData collects it while
     * the LiveData is observed and stops a short while after the last observer leaves.
     */
    val schools = ResultUtils.toResultFlow(schoolsUseCase.asFlow()).asLiveData()
    val schoolsMediator: MediatorLiveData<Any> = MediatorLiveData()

    /** The schools as loaded ([schoolsMediator]), which the side menu's schools panel redraws on. */
    val loadedSchoolData: LiveData<Any> get() = schoolsMediator
    /**
     * Set to true in init, so switchMap has a value to map as soon as schoolsMediator is observed.
     */
    val isLoading = MutableLiveData<Boolean>()

    val currentSchool = currentSchoolUseCase.getCurrentSchool().asLiveData()

    /** The current school's id: its row in the sheet is marked. */
    @JvmField
    val selectedSchoolId: LiveData<Long> = currentSchool.map { it.id }

    /**
     * Strings are resolved at construction; the names in them follow the current school as it
     * comes (FetchSchoolsCoroutine).
     */
    val headerTitle = MutableStateFlow(resourceProvider.context.getString(2132017798))
    val organizationName = MutableStateFlow(resourceProvider.getOrganizationName())
    val headerSubtitle = MutableStateFlow(
        formatTemplate(
            resourceProvider.context.getString(2132017970),
            resourceProvider.context.getString(2132017798)
        )
    )
    val organizationSubtitle = MutableStateFlow(
        formatTemplate(resourceProvider.context.getString(2132017967), resourceProvider.getOrganizationName())
    )
    val confirmMessage = MutableStateFlow(
        formatTemplate(resourceProvider.context.getString(2132017984), resourceProvider.getOrganizationName())
    )
    /**
     * A read-only view of the same flow, so changes made to confirmMessage show up here.
     */
    val confirmMessageDisplay: StateFlow<String> = confirmMessage
    val cancelMessage = MutableStateFlow(
        formatTemplate(resourceProvider.context.getString(2132017383), resourceProvider.getOrganizationName())
    )
    val cancelMessageDisplay: StateFlow<String> = cancelMessage

    /**
     * Not synchronized, and selectedSchools returns this same list rather than a copy.
     */
    val schoolsList = ArrayList<School>()

    /** The schools whose subscription the user toggled in the subscribe list (Done applies them). */
    val selectedSchools: ArrayList<School> get() = schoolsList

    /** The settings that the sheet's first-time hints are kept in. */
    val preferences: Preferences get() = sharedPreferencesManager

    init {
        // Set before the switchMap below is built; setValue must be called on the main thread.
        isLoading.value = true
        // switchMap drops the previous source each time isLoading changes. The action's result
        // must be a LiveData, or this cast throws.
        val loadingSource = isLoading.switchMap { SchoolsMenuAction(this, 0).invoke(it) as LiveData<Any> }
        schoolsMediator.addSource(loadingSource) { SchoolsMenuAction(this, 1).invoke(it) }

        // Runs in viewModelScope, so the coroutine is cancelled when the ViewModel is cleared.
        viewModelScope.launch { FetchSchoolsCoroutine(this@SchoolsMenuViewModel, resourceProvider).run() }
    }

    companion object {
        /**
         * Uses String.format with the default locale. For example, the template "%s menu" with the
         * value "North" gives "North menu", while a template that needs two arguments throws.
         */
        @JvmStatic
        fun formatTemplate(template: String, value: String): String = String.format(template, value)
    }
}
