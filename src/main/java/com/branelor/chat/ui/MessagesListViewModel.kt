package com.branelor.chat.ui

import analytics.AnalyticsTracker
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.params.DataDogViewMessagesSectionParams
import app.models.tasks.ChatMappers
import app.models.tasks.ChatUI
import app.chat.repository.ChatRepository2
import chatui.RoomsFilterTransform
import classes.ClassesViewModel
import app.ui2.ViewModelEventBase
import dagger.hilt.android.lifecycle.HiltViewModel
import app.flags.RoomsFeatureFlags
import kotlinx.coroutines.Dispatchers
import app.webview.support.ProviderBoundary
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.selectiondialog.MappingUtils
import user.GetRoomsUserUseCase as ChatRoomsUser
import app.wards.GetCurrentWardUseCase
import app.wards.WardsUseCases
import javax.inject.Inject
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.chat.thread.ActionMessagesToThreadDirections
import app.chat.thread.LanguageSelectionState
import app.chat.thread.ThreadLoadCoroutine3
import chatui.ThreadOpenedTask
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@HiltViewModel
class MessagesListViewModel @Inject constructor(
    val repository: ChatRepository2,
    val dataMapper: MappingUtils,
    val mapper: ChatMappers,
    val classesRepository: ClassesViewModel,
    @JvmField val flagManager: RoomsFeatureFlags,
    val getRoomsUser: ChatRoomsUser,
    analytics: AnalyticsTracker,
    getCurrentWardUseCase: GetCurrentWardUseCase
) : ViewModelEventBase() {

    /**
     * Exposes the selected class state as LiveData for the fragment to observe.
     */
    val uiState = classesRepository.selectedClassState
        .asLiveData()

    /**
     * Recomputes the visible rooms whenever the user, the wards or the selected class changes; the
     * empty string is the value until the first combination completes.
     */
    val filteredRooms = combine(
        getRoomsUser().asFlow(),
        getCurrentWardUseCase.wardsFlow(),
        classesRepository.selectedClassState,
        RoomsFilterTransform(0, null)
    ).stateIn(viewModelScope, SharingStarted.Eagerly, "")

    /**
     * Shared eagerly, so the count is current as soon as the view model exists; it starts at 0.
     */
    val unreadCount = repository.unreadCount.stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    /**
     * Logs the section view once for each view model instance, using the class that is selected
     * when the view model is created.
     */
    init {
        val selectedClassId = classesRepository.selectedClassState.value.data.id
        analytics.track(DataDogViewMessagesSectionParams(selectedClassId))
    }

    /**
     * Repository cleanup is tied to this view model, so it runs only when the screen's owner is
     * gone for good.
     */
    override fun onCleared() {
        repository.cleanUp()
    }

    /**
     * Marking the thread as opened runs on IO in the background; navigation is not held up waiting
     * for it.
     */
    fun openThread(item: ChatUI) {
        viewModelScope.launch(Dispatchers.IO, block = ThreadOpenedTask(this, item.id, null))
        val thread = mapper.toThreadUi(item)
        navigate(ActionMessagesToThreadDirections(thread))
    }

    /**
     * The subscribed class's threads as list rows, page by page; cached in the view model so a new
     * view collects the pages already loaded.
     */
    private val pager = Pager(PagingConfig(pageSize = 20)) { repository.chatsPagingSource() }
        .flow
        .map { page -> page.map { mapper.toChatUi(it) } }
        .cachedIn(viewModelScope)

    fun getPager(): Flow<PagingData<ChatUI>> = pager

    /** The repository under the name the thread loaders read it by. */
    val getRepository: ChatRepository2 get() = repository

    /** Opens the thread that the screen was asked to show (by its id), once the thread is fetched. */
    fun loadSenderInThread(threadId: String) {
        viewModelScope.launch(block = ThreadLoadCoroutine3(this, threadId))
    }

    /** Opens the thread that [state] holds (a thread fetched by its id). */
    fun setOption(state: LanguageSelectionState) {
        navigate(ActionMessagesToThreadDirections(state.thread))
    }

}

/** The rooms user as the list's filteredRooms combines it: the flow itself (already one). */
internal fun <T> kotlinx.coroutines.flow.Flow<T>.asFlow(): kotlinx.coroutines.flow.Flow<T> = this
