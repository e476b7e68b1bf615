/*
 * Holds the class info screen's state: the current class, its teachers, a loading flag, an error
 * flag and a header string. The current class and the header are StateFlows started eagerly in
 * viewModelScope. The init block collects them into LiveData, reloading teachers through
 * classInfoUseCase for each current class and copying the header text. The same teacher list feeds
 * both teachers and tabLayoutViewType, whose size the fragment uses to show or hide the tabs.
 * Alias getters expose the same LiveData and helpers under other names for the binding and the
 * class info loader.
 */
package com.branelor.rooms.classinfo.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import classes.ClassesViewModel
import schedule.model.ScheduleClass
import com.google.android.gms.internal.measurement.ClassInfoUseCase
import app.ui2.UiHelpers
import app.ui2.ViewModelEventBase
import currentclass.CurrentClassUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import events.MessageSentEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.locale2.GetCurrentLocaleUseCase
import classinfo.TeachersListUseCase
import classinfo.ClassesEvents
import app.tasks.ChatService
import userflow.getCurrentUser
import app.wards.GetCurrentWardUseCase

@HiltViewModel
class ClassInfoViewModel @Inject constructor(
    currentClassUseCase: CurrentClassUseCase,
    classesRepository: ClassesViewModel,
    getCurrentWardUseCase: GetCurrentWardUseCase,
    getCurrentUserUseCase: ChatService,
    val classInfoUseCase: ClassInfoUseCase,
    val teachersListUseCase: TeachersListUseCase,
    private val mapper: UiHelpers,
    private val getCurrentLocale: GetCurrentLocaleUseCase,
) : ViewModelEventBase() {

    /**
     * Eagerly shared, so collection starts when the view model is created. Until the use case
     * emits, it holds an empty ScheduleClass paired with false, and that placeholder also goes
     * through the teacher loading in init.
     */
    private val _currentClass = currentClassUseCase().stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        MessageSentEvent(ScheduleClass(), false)
    )

    private val _header = MutableLiveData("")
    val header: LiveData<String> = _header

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _teachers = MutableLiveData<Any>()
    val teachers: LiveData<Any> = _teachers

    /**
     * Starts empty, so the fragment keeps the tabs hidden until a teacher list arrives.
     */
    private val _tabLayoutViewType = MutableLiveData<List<Any>>(emptyList())
    val tabLayoutViewType: LiveData<List<Any>> = _tabLayoutViewType

    private val _error = MutableLiveData(false)
    val error: LiveData<Boolean> = _error

    // The class info loader's names for the screen's state and what it loads with.
    val mutableTitle: MutableLiveData<String> get() = _header
    val mutableLoading: MutableLiveData<Boolean> get() = _isLoading
    val mutableTeachers: MutableLiveData<Any> get() = _teachers
    val mutableError: MutableLiveData<Boolean> get() = _error
    val classInfoMapper: UiHelpers get() = mapper
    val getCurrentLocaleUseCase: GetCurrentLocaleUseCase get() = getCurrentLocale

    val mutableTabs: MutableLiveData<List<Any>> get() = _tabLayoutViewType

    /** The current class, whose teachers the screen shows (classinfo.collectViewModelFlow). */
    val classInfoState: StateFlow<MessageSentEvent<ScheduleClass>> get() = _currentClass

    /** The user's classes, as the screen's events (classinfo.collectFragmentEvents). */
    val classesFlow = classesRepository.classList.map { ClassesEvents.CarryClassesData(it) }

    // The binding reads the loading state and the header under these names.
    val loading: LiveData<Boolean> get() = isLoading
    val title: LiveData<String> get() = header

    /**
     * The teachers of the current class, again each time another class becomes current.
     */
    val teachersFlow = _currentClass.map {
        // Runs teachersListUseCase for each current class value, including the initial
        // placeholder. This is separate from the classInfoUseCase call in init, and because map
        // gives a cold flow, the mapping runs again for each collector.
        teachersListUseCase(it)
    }

    // Header shown for the selected ward or class
    val headerText: StateFlow<String> = combine(
        getCurrentUserUseCase().getCurrentUser(),
        getCurrentWardUseCase(),
        classesRepository.selectedClassId
    ) { firebaseUser, wardAndRoles, classId ->
        val selectedWard = wardAndRoles?.wardAndRoles?.find {
            // A ward matches when its userFId equals the selected class id. No match, or a null
            // ward result, gives the empty header.
            it.userFId == classId
        }
        // combine emits only after all three flows have emitted once, so the header stays empty
        // until then. District tablet accounts see the ward name, and other users see the name of
        // the ward's first class.
        if (firebaseUser.getIsDistrictTabletAccount()) {
            selectedWard?.wardName ?: ""
        } else {
            selectedWard?.classes?.get(0)?.name ?: ""
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, "")

    /**
     * For each new current class, isLoading goes true, then the list is stored in both teachers
     * and tabLayoutViewType, then isLoading goes false. Because the list is set before the flag
     * drops, observers already have the data when loading ends.
     */
    init {
        viewModelScope.launch {
            _currentClass.collect { currentClass ->
                _isLoading.value = true
                val teachers = classInfoUseCase(currentClass)
                _teachers.value = teachers
                _tabLayoutViewType.value = teachers
                _isLoading.value = false
            }
        }
        viewModelScope.launch {
            // Mirrors headerText into header, which title exposes to the binding.
            headerText.collect { _header.value = it }
        }
    }
}
