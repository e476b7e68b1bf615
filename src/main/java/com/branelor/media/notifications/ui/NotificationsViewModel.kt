/*
 * Supplies the notifications screen with a paged stream, and with the current school and section
 * as LiveData. Pager calls the holder's create() for each new paging source, so every refresh
 * starts with a fresh source. cachedIn keeps the loaded pages in viewModelScope, so a recreated
 * view collects them again without reloading.
 */
package com.branelor.media.notifications.ui

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.ui2.ViewModelEventBase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import runtime.MessageRepositoryHolder
import school.CurrentSchoolUseCase
import school.CurrentSectionHolder

@HiltViewModel
class NotificationsViewModel @Inject constructor(
    val notificationsDataSourceFactory: MessageRepositoryHolder,
    currentSchoolUseCase: CurrentSchoolUseCase,
    currentSectionUseCase: CurrentSectionHolder
) : ViewModelEventBase() {

    val currentSchool = currentSchoolUseCase.getCurrentSchool().asLiveData()
    val currentSection = currentSectionUseCase.currentSection.asLiveData()

    val notifications = Pager(
        PagingConfig(
            pageSize = PAGE_SIZE,
            initialLoadSize = INITIAL_LOAD_SIZE,
            prefetchDistance = PAGE_SIZE
        )
    ) {
        notificationsDataSourceFactory.create()
    }.flow.cachedIn(viewModelScope)

    companion object {
        // Every load fetches one numbered page of 20; the next page is requested when 20 items
        // remain unseen.
        private const val PAGE_SIZE = 20
        // Paging otherwise sets the first load to three pages, which is 60 items. This setting
        // keeps it at 20.
        private const val INITIAL_LOAD_SIZE = PAGE_SIZE
    }

    /** The notifications' pages ([notifications]). */
    val pagingFlow get() = notifications
}
