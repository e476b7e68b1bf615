/*
 * Drives the stream screen's list. A Pager draws paged posts from a source factory whose classId
 * and listType are written before a source is made. resetState rewrites both and invalidates the
 * live source, so Paging asks the factory for a fresh one. Badge counts feed streamsLiveData, the
 * header shows the ward's name or else the user's, and classesLiveData emits each selected class
 * id. activeListeners keeps at most one entry per list position until the next reset.
 */
package com.branelor.rooms.streams.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.work.WorkManager
import app.AppRepository
import auth.AuthRepository
import app.badges2.BadgeType
import app.ui2.ViewModelEventBase
import classes.ClassesViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.media.stream.StreamPagingSourceFactory
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import streams.MarkAnnouncementsSeenCoroutine
import app.locale2.GetCurrentLocaleUseCase
import model.ActiveListener
import model.StreamListType as StreamTabType
import stream.StreamUiModel
import badges.BadgesNotifier
import app.result.Success
import app.state.Resource
import subscriptions.GetSubscriptionsUseCase
import streams.fetch.StreamsService as TranslatePostUseCase
import user.GetRoomsUserUseCase
import util.filterSuccess
import app.wards.GetCurrentWardUseCase

@HiltViewModel
class StreamsViewModel @Inject constructor(
    authRepository: AuthRepository,
    val streamsDataSourceFactory: StreamPagingSourceFactory,
    val classesRepository: ClassesViewModel,
    private val badgesNotifier: BadgesNotifier,
    val appRepository: AppRepository,
    val workManager: WorkManager,
    private val getSubscriptionsUseCase: GetSubscriptionsUseCase,
    val translatePostUseCase: TranslatePostUseCase,
    getCurrentWardUseCase: GetCurrentWardUseCase,
    getRoomsUser: GetRoomsUserUseCase,
    getCurrentLocale: GetCurrentLocaleUseCase,
) : ViewModelEventBase() {

    val appSettings = appRepository.settings

    /** The notification prompt's store, as DispatchLambda's kind 14 reads it. */
    val notificationPrompt: AppRepository get() = appRepository
    /** A row's Translate / See original results (StreamsLoadCoroutine), which the fragment redraws the row from. */
    val scrollEvents = MutableSharedFlow<Resource<StreamUiModel>>()
    /**
     * The list's own requests, apart from the row results: a post's result for the list
     * (StreamsUiStateHandler, run by StreamsFlowStarter) and a scroll back to the top; nothing in
     * the tree emits one.
     */
    val scrollEventsFlow: SharedFlow<Resource<StreamUiModel>> = MutableSharedFlow<Resource<StreamUiModel>>().asSharedFlow()

    /**
     * The first load asks for 50 items and later pages for 20, fetched once the user is within 20
     * items of an edge; cachedIn keeps loaded pages in viewModelScope so a recreated view collects
     * them again without reloading.
     */
    val pagedPosts: Flow<PagingData<StreamUiModel>> = Pager(
        config = PagingConfig(pageSize = 20, prefetchDistance = 20, initialLoadSize = 50),
        pagingSourceFactory = { streamsDataSourceFactory.create() },
    ).flow.cachedIn(viewModelScope)

    private val streamsMediatorLiveData = MediatorLiveData<Int>()
    val streamsLiveData: LiveData<Int> = streamsMediatorLiveData

    /** The open class's stream badges, as the badge events hand them on. */
    val mediatorLiveData = MutableLiveData<app.badges2.Badge>()

    /**
     * Filled by registerListener and emptied by resetState.
     */
    val activeListeners = HashSet<ActiveListener>()

    /**
     * A cold flow that emits the current locale once for each collector.
     */
    val localeFlow = flow { emit(getCurrentLocale()) }

    init {
        trackStreamOpened()
        // The stream's source reads the selected class.
        streamsDataSourceFactory.classId = classesRepository.selectedClass.value.value.id
        streamsMediatorLiveData.addSource(badgesNotifier.badgeCount.asLiveData()) {
            streamsMediatorLiveData.value = it
        }
        viewModelScope.launch {
            // Each locale emission invalidates the live source, if any, so Paging rebuilds it from
            // the factory; with no source yet nothing happens.
            localeFlow.collect { streamsDataSourceFactory.currentSource?.invalidate() }
        }
        // Every 3 s the posts shown since the last batch are marked seen by a background worker.
        viewModelScope.launch { MarkAnnouncementsSeenCoroutine(this@StreamsViewModel).run(this) }
    }

    private val loadingState = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingState

    val tabPosition = MutableLiveData(StreamsFragment.defaultTab)

    /**
     * Indexes tabTypes, so it must stay in 0..2; the fragment sets it from the selected tab's
     * position.
     */
    var selectedTabIndex: Int = StreamsFragment.defaultTab

    /**
     * The order matches the tab positions, so position 1 maps to ANNOUNCEMENTS.
     */
    val tabTypes = arrayOf(StreamTabType.ALL_POSTS, StreamTabType.ANNOUNCEMENTS, StreamTabType.CLASSWORK)

    val selectedTab = MutableLiveData(tabTypes[selectedTabIndex])
    val currentTab: LiveData<StreamTabType> = selectedTab

    /**
     * combine waits until all three flows have emitted; failed user results are dropped, the class
     * value only retriggers the header, and the header reads "" until then.
     */
    val headerState: StateFlow<String> = combine(
        getRoomsUser().filterSuccess(),
        getCurrentWardUseCase(),
        classesRepository.selectedClass,
    ) { user, ward, _ ->
        ward?.name ?: user.name
    }.stateIn(viewModelScope, SharingStarted.Eagerly, "")

    val classesLiveData: LiveData<String> =
        classesRepository.selectedClass.filterNotNull().map { it.data.id }.asLiveData()

    /**
     * mapLatest drops an unfinished eligibility check when the class list changes again.
     */
    val notificationsLiveData: LiveData<Boolean> =
        classesRepository.classes.mapLatest { isSubscriptionEligible() }.asLiveData()

    val authStateFlow = authRepository.userState

    /**
     * Registers only a non-null model at an unused position: a second call for position 3 keeps
     * the first listener.
     */
    fun registerListener(position: Int, t: StreamUiModel?) {
        if (t != null && activeListeners.none { it.position == position }) {
            activeListeners.add(ActiveListener(position, t))
        }
    }

    // True only when the lookup succeeds and neither subscription is active
    suspend fun isSubscriptionEligible(): Boolean {
        val subscriptionResult = getSubscriptionsUseCase()

        return if (subscriptionResult is Success) {
            with(subscriptionResult.value) {
                !(email.subscribed || push.subscribed)
            }
        } else {
            false
        }
    }

    fun resetState() {
        // The next source reads the selected class and tab.
        streamsDataSourceFactory.classId = classesRepository.selectedClass.value.value.id
        // A null tab value falls back to the type at selectedTabIndex.
        streamsDataSourceFactory.listType = selectedTab.value ?: tabTypes[selectedTabIndex]
        // Does nothing when no source exists yet.
        streamsDataSourceFactory.currentSource?.invalidate()
        // The refresh spinner follows the class lookup: it shows while that lookup is still
        // loading.
        loadingState.value = classesRepository.selectedClass.value.isLoading
        // Cleared so positions from the old list don't block registration in the new one.
        activeListeners.clear()
    }

    fun trackStreamOpened() {
        // Marks the selected class's stream badge as seen; this runs at start and again whenever
        // the fragment sees a new class id.
        val classId = classesRepository.selectedClass.value.data.id
        badgesNotifier.markAsSeen(classId, BadgeType.STREAM.value, viewModelScope)
    }
}
