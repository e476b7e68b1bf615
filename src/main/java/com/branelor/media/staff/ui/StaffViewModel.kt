package com.branelor.media.staff.ui

import app.selectiondialog.MappingUtils as StaffMapper
import app.staff3.StaffSearchState as StaffDataSourceFactory
import school.CurrentSchoolUseCase
import school.CurrentSectionHolder
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.ui2.ViewModelEventBase
import app.model.common.LabeledHash

@HiltViewModel
class StaffViewModel @Inject constructor(
    val staffDataSourceFactory: StaffDataSourceFactory,
    private val mapper: StaffMapper,
    currentSchoolUseCase: CurrentSchoolUseCase,
    currentSectionUseCase: CurrentSectionHolder,
) : ViewModelEventBase() {

    val currentSchool = currentSchoolUseCase.getCurrentSchool().asLiveData()
    val currentSection = currentSectionUseCase.currentSection.asLiveData()

    val mutableSelection = MutableStateFlow<LabeledHash?>(null)
    val selection: StateFlow<LabeledHash?> = mutableSelection
    val staff = MutableLiveData<Any>()
    /** The staff teams to choose from (the school's staff feed filters, StaffSelectionLambda). */
    val pendingEvents = MutableLiveData<List<LabeledHash>>()
    /** Maps a team filter to its choice (StaffSelectionLambda). */
    val filterMapper: StaffMapper get() = mapper
    /**
     * Every load fetches one numbered page of 20 items, with a new page requested 20 items
     * before the end; cachedIn keeps loaded pages across configuration changes.
     */
    val pagingData = Pager(PagingConfig(pageSize = 20, prefetchDistance = 20, initialLoadSize = 20)) {
        staffDataSourceFactory.create()
    }.flow.cachedIn(viewModelScope)

    /**
     * A null selection clears the filter so the full staff list loads.
     */
    fun selectMember(selection: LabeledHash?) {
        viewModelScope.launch {
            mutableSelection.emit(selection)
        }
        // Filter the staff list by the selected id and reload it
        val id = selection?.nameHash
        // The factory's teamId is read when the next paging source is created, so it must be set
        // before invalidation.
        if (id != staffDataSourceFactory.teamId) {
            staffDataSourceFactory.teamId = id
        }
        // The source is invalidated even when the id is unchanged, so reselecting the same member
        // still reloads.
        staffDataSourceFactory.pagingSource?.invalidate()
    }

    /** Drops the search query, keeping the selected team, and reloads the list. */
    fun clearSearch() {
        staffDataSourceFactory.searchQuery = null
        staffDataSourceFactory.pagingSource?.invalidate()
    }
}
