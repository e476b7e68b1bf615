package com.branelor.classwork.ui

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.classwork.ClassworkSession as AssignmentsDataSourceFactory
import auth.AuthRepository
import badges.BadgesNotifier
import classes.ClassesViewModel
import com.branelor.core.ui.ViewState
import app.ui2.ViewModelEventBase
import streams.model.ClassworkFilter as AssignmentFilter
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import user.GetRoomsUserUseCase
import app.badges2.BadgeType as BadgeSection
import app.wards.GetCurrentWardUseCase
import app.rooms.model.RoomsUser
import events.MessageSentEvent

class ClassworkListViewModel(
    authRepository: AuthRepository,
    getRoomsUser: GetRoomsUserUseCase,
    getCurrentWardUseCase: GetCurrentWardUseCase,
    private val classesRepository: ClassesViewModel,
    private val assignmentsDataSourceFactory: AssignmentsDataSourceFactory,
    private val badgesNotifier: BadgesNotifier,
) : ViewModelEventBase() {

    /**
     * Selected tab index, read by the paging source each time it is created, so set it before
     * calling refresh.
     */
    var page = 0

    /** The selected tab's index, as the tab handler names it. */
    var selectedIndex: Int
        get() = page
        set(value) { page = value }

    private val _authState = authRepository.authState.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val filters = arrayOf(AssignmentFilter.FILTER_CREATED, AssignmentFilter.FILTER_SUBMITTED)

    private val _scrollToPosition = MediatorLiveData<Boolean>()

    val scrollToPosition = _scrollToPosition

    /**
     * Loads 20 items per page and keeps at most 50, with no placeholders; a jump of 20 or more
     * items outside the loaded range reloads instead of paging.
     */
    val pagingData = Pager(
        PagingConfig(
            pageSize = PAGE_SIZE,
            // The paging library keeps at least a page and a prefetch distance either side, so
            // with 50 kept items the prefetch distance can be at most 15.
            prefetchDistance = (MAX_PAGE_SIZE - PAGE_SIZE) / 2,
            enablePlaceholders = false,
            maxSize = MAX_PAGE_SIZE,
            jumpThreshold = JUMP_THRESHOLD
        ),
        pagingSourceFactory = {
            assignmentsDataSourceFactory.createAssignmentsFactory(
                {
                    // Evaluated by the source on each load: true only on the first tab while the
                    // auth label is the authenticated title.
                    page == DEFAULT_VALUE &&
                        _authState.value?.loggedIn?.get() == true
                },
                { _scrollToPosition.value = true },
                filters
            )
        }
    ).flow
        .cachedIn(viewModelScope)

    val classworkState = combine(
        getRoomsUser(),
        getCurrentWardUseCase(),
        classesRepository.selectedClass
    ) { mainUserState, currentWard, _ ->
        when (mainUserState) {
            is RoomsUser -> {
                // StudentSelected only when the current ward's room is among the linked rooms;
                // otherwise an error with no student. The badges value is unused and only triggers
                // recomputation.
                currentWard.takeIf { mainUserState.isGuardian }
                    ?.let {
                        ClassworkViewState.StudentSelected(currentWard)
                    }
                    ?: ClassworkViewState.AssignmentsStudentsError(
                        throwable = Throwable(),
                        student = null
                    )
            }
            null -> ClassworkViewState.RoomEmpty
        }
    }.stateIn(viewModelScope, SharingStarted.Lazily, "")

    /**
     * Every badge update notification also asks the list to scroll to the top.
     */
    init {
        refreshBadges()
        scrollToPosition.addSource(badgesNotifier.updates.asLiveData()) {
            _scrollToPosition.value = true
        }
    }

    /** The class shown, as the list's header binding reads it. */
    @JvmField
    val messageEvent = classesRepository.selectedClass.map { MessageSentEvent(it.value) }.asLiveData()

    /** The signed-in user; a guardian's items get the guardian's button text. */
    val currentUser = authRepository.userState

    /** The list's pages and its session, under the names the list's collectors read them by. */
    val assignments get() = pagingData
    val classworkSession: AssignmentsDataSourceFactory get() = assignmentsDataSourceFactory
    val pagingSourceFactory: AssignmentsDataSourceFactory get() = assignmentsDataSourceFactory

    /** The selected class's classwork badge (its unread count), or null while it has none. */
    val badgeState: kotlinx.coroutines.flow.StateFlow<app.badges2.Badge?> = combine(classesRepository.selectedClass, badgesNotifier.messages) { selected, badges ->
        badges.firstOrNull { it.classId == selected.data.id && it.badgeType == BadgeSection.CLASSWORK }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null as app.badges2.Badge?)

    /** The classes repository, and the open class's classwork badges as the badge events hand them on. */
    val baseRepository: ClassesViewModel get() = classesRepository
    val badgeChannel = androidx.lifecycle.MutableLiveData<app.badges2.Badge>()

    val isAdapterRefreshing = classesRepository.selectedClass
        .filterNotNull()
        .map { true }
        .asLiveData()

    private fun refreshBadges() {
        // The class id comes from the badges value current at construction.
        val classId = classesRepository.selectedClass.value.value.id
        val section = BadgeSection.STREAM
        badgesNotifier.refresh(classId, "classwork", viewModelScope)
    }

    companion object {
        const val PAGE_SIZE = 20
        const val MAX_PAGE_SIZE = 50
        const val JUMP_THRESHOLD = 20
        const val DEFAULT_VALUE = 0
    }
}
