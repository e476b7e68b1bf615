package com.branelor.chat.ui

import analytics.AnalyticsTracker
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.params.DataDogViewMessagesSectionParams
import app.models.tasks.ChatMappers
import app.models.tasks.ChatUI
import app.chat.repository.ChatRepository2
import chatui.OpenThreadEvent
import chatui.RoomsFilterTransform
import chatui.ThreadOpenedTask
import classes.ClassesViewModel
import app.ui2.ViewModelEventBase
import dagger.hilt.android.lifecycle.HiltViewModel
import app.flags.RoomsFeatureFlags
import flows.TransformedFlow
import app.webview.support.ProviderBoundary
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.selectiondialog.MappingUtils
import rooms.ChatRoomsUser
import app.wards.GetCurrentWardUseCase
import app.wards.WardsUseCases
import javax.inject.Inject

@HiltViewModel
class MessagesListViewModel @Inject constructor(
    val repository: ChatRepository2,
    private val dataMapper: MappingUtils,
    private val mapper: ChatMappers,
    val classesRepository: ClassesViewModel,
    private val flagManager: RoomsFeatureFlags,
    private val getRoomsUser: ChatRoomsUser,
    analytics: AnalyticsTracker,
    getCurrentWardUseCase: GetCurrentWardUseCase
) : ViewModelEventBase() {

    /**
     * Exposes the selected class state as LiveData for the fragment to observe.
     */
    val uiState = TransformedFlow(ProviderBoundary.wrap(classesRepository.selectedClassState), 14)
        .asLiveData()

    /**
     * Recomputes the visible rooms whenever the user, the wards or the selected class changes; the
     * empty string is the value until the first combination completes.
     */
    val filteredRooms = combine(
        getRoomsUser().asFlow(),
        (getCurrentWardUseCase as WardsUseCases).wardsFlow(),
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
        sendEvent(OpenThreadEvent(thread))
    }

}
