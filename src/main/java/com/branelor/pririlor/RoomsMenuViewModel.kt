package com.branelor.pririlor

import androidx.lifecycle.viewModelScope
import badges.BadgesNotifier
import app.ui2.ViewModelEventBase
import classes.ClassesViewModel as ClassesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import mapper.RoomsMenuMapper
import app.badges2.Badge
import app.pririlor.internal.RoomsMenuBadgeUpdater
import common.DashboardContentState
import kotlinx.coroutines.flow.collect
import schedule.model.RoomsSectionModel
import schedule.model.ScheduleClass
import app.pririlor.internal.RoomsMenuSelectionSuspend
import app.pririlor.internal.RoomsMenuResultCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import app.pririlor.model.CalendarDay
import schedule.model.RoomsSectionType
import app.pririlor.model.CalendarEvent
import app.pririlor.model.CalendarSlot
import user.GetRoomsUserUseCase
import app.wards.GetCurrentWardUseCase
import wards.GetCurrentWardsListUseCase
import wards.SetCurrentWardUseCase

@HiltViewModel class RoomsMenuViewModel @Inject constructor(
    getCurrentWardsListUseCase: GetCurrentWardsListUseCase,
    getRoomsUser: GetRoomsUserUseCase,
    @JvmField
    val classesRepository: ClassesRepository,
    val mapper: RoomsMenuMapper,
    val badgesNotifier: BadgesNotifier,
    val setCurrentWardUseCase: SetCurrentWardUseCase,
    val getCurrentWardUseCase: GetCurrentWardUseCase
) : ViewModelEventBase() {

    /**
     * Null users are dropped, so subscribers see nothing until a user exists.
     */
    val roomsUser = getRoomsUser().filterNotNull()

    val selectedWardId = MutableStateFlow<String?>(null)

    /**
     * Emits only once both the ward list and a selected id are non-null; each ward is paired with
     * whether it is the selected one, e.g. ids a, b with selection b gives (a,false), (b,true).
     */
    val wards = combine(
        getCurrentWardsListUseCase().filterNotNull(),
        selectedWardId.filterNotNull()
    ) { wards, wardId ->
        wards.map { ward -> ward to (ward.id == wardId) }
    }

    val wardsMenuUIState = classesRepository.selectedClass

    val currentClass = wardsMenuUIState

    /**
     * Starts as an empty string until the selected class emits.
     */
    val selectedClassName = currentClass
        .map { it.data.className }
        .stateIn(viewModelScope, SharingStarted.Eagerly, "")

    private val _features = MutableStateFlow(emptyList<CalendarDay>())
    val features = _features.asStateFlow()

    private val _isClassSelectorOpen = MutableStateFlow(false)
    val isClassSelectorOpen = _isClassSelectorOpen.asStateFlow()

    private val _closeMenuEvent = MutableSharedFlow<Unit>()
    val closeMenuEvent = _closeMenuEvent.asSharedFlow()

    val classSectionItems = MutableStateFlow(emptyList<CalendarEvent>())
    val classSections = classSectionItems.asStateFlow()

    /**
     * The current class is combined only to trigger a recount; its value is ignored. For 2
     * features and 3 class sections the count is 5.
     */
    val badgeCount = combine(currentClass, features, classSections) { _, features, classSections ->
        features.size + classSections.size
    }.stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    private val _navigateEvent = MutableSharedFlow<Unit>()
    val navigateEvent = _navigateEvent.asSharedFlow()

    /** The selected class's id, which the class selector marks; empty until a class is selected. */
    val classNameFlow = currentClass
        .map { it.data.id }
        .stateIn(viewModelScope, SharingStarted.Eagerly, "")

    // The menu's state under the names its collectors (app.pririlor.internal) read it by.
    val classes get() = currentClass
    val wardsState = wards.map { it.map(::CalendarSlot) }
    val selectedItems get() = classSectionItems
    val selectedItemsState get() = classSections
    val isLoadingState = currentClass.map { it.isLoading }

    /** Whether the menu's classes have unread items (badges). */
    val hasBadges = MutableStateFlow(false)

    /** Whether the class list is being refreshed, and each refresh asked for. */
    val isRefreshing = MutableStateFlow(false)
    val refreshEvents = MutableSharedFlow<Unit>()
    val refreshState get() = refreshEvents

    /** The label over the class's sections: a text while the class loads, else none (0). */
    val featuresState = isLoadingState.map { if (it) R.string.rooms_menu_features_loading else 0 }

    /** Each request to close the menu, as the menu's state collector reads it. */
    val submitAssignmentState get() = closeMenuEvent

    /** Whether the class selector is open (RoomsMenuVisibilitySuspend opens or closes it). */
    val visibilityState get() = isClassSelectorOpen

    /** The selected ward's id, as the ward fetch (RoomsMenuResultCollector) stores it. */
    val wardId get() = selectedWardId

    /** The selected ward's id and the selected class's sections, as choosing a student's class (collectStudentSelection) reads them. */
    val wardSelection get() = selectedWardId
    val filterItems get() = _features

    /** The menu's section items, its class rows and the current class's sections, as the badge updater (RoomsMenuBadgeUpdater) sets and reads them. */
    val menuItems get() = _features
    val badgesFlow get() = classSectionItems
    val sectionStore get() = classesRepository

    /** Builds the menu's class rows again from the class list (app.pririlor.internal.updateClassList). */
    suspend fun loadClassList() = app.pririlor.internal.updateClassList(this, classesRepository.classList.value)

    /** Selects the current section again, reloads the last selected class (as the menu's reselect does) and the current ward. */
    fun refresh() {
        classesRepository.selectedSection?.let { classesRepository.selectSection(it) }
        viewModelScope.launch { classesRepository.restoreLastSelectedClass() }
        // The current ward is fetched again too.
        viewModelScope.launch(block = RoomsMenuResultCollector(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Makes [wardId] the current ward and shows that ward's classes. */
    fun selectWard(wardId: String) {
        viewModelScope.launch {
            if (setCurrentWardUseCase.setCurrentWard(wardId)) {
                classesRepository.setClassesForWard(wardId)
            }
        }
    }

    /** Selects the chosen class; its sections are then built for it. */
    fun onSelectClick(item: CalendarEvent) {
        viewModelScope.launch {
            classesRepository.selectClassById(item.id)
        }
    }

    /**
     * Selects the chosen section; choosing the selected one again selects it anew (see
     * ClassesViewModel.selectSection).
     */
    fun onSelectFeature(key: RoomsSectionType) {
        // Started in the click's own frame, so that the shell sees the section cleared and set again
        // (choosing the shown section anew opens its screen).
        viewModelScope.launch(start = CoroutineStart.UNDISPATCHED, block = RoomsMenuSelectionSuspend(this, key, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Keeps selectedWardId in step with the current ward for the lifetime of the view model.
     */
    init {
        viewModelScope.launch {
            getCurrentWardUseCase().collect { ward -> selectedWardId.value = ward.id }
        }
        // The class rows and the selected class's sections with their badges (RoomsMenuBadgeUpdater), rebuilt
        // when the class, the class list, the active section or the badges change.
        viewModelScope.launch {
            combine(
                currentClass,
                classesRepository.classList,
                classesRepository.activeSection,
                badgesNotifier.messages,
                RoomsMenuBadgeUpdater(this@RoomsMenuViewModel, null) as suspend (DashboardContentState<ScheduleClass>, List<ScheduleClass>, RoomsSectionModel?, List<Badge>) -> Unit
            ).collect()
        }
    }
}
