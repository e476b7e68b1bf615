package com.branelor.media.athletics.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import athleticsdata.AthleticsDataSourceFactory
import app.athletics3.AthleticsPagingSource
import app.model.common.LabeledHash
import app.athletics2.AthleticsScoreScheduleUI
import app.ui2.DispatchersProvider
import app.models.profile.CalendarViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.usecase.GetDatesWithEventsUseCase
import app.model.common.LabeledHash as FilterItem
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import events.MessageSentEvent
import app.selectiondialog.MappingUtils
import school.CurrentSchoolUseCase
import school.CurrentSectionHolder as CurrentSectionUseCase

@HiltViewModel
class AthleticsViewModel @Inject constructor(
    getDatesWithEventsUseCase: GetDatesWithEventsUseCase,
    defaultDispatchersProvider: DispatchersProvider,
    val mapper: MappingUtils,
    currentSchoolUseCase: CurrentSchoolUseCase,
    private val currentSectionUseCase: CurrentSectionUseCase,
    private val athleticsDataSourceFactory: AthleticsDataSourceFactory
) : CalendarViewModel(
    getDatesWithEventsUseCase, defaultDispatchersProvider
) {
    /**
     * Sets the second flag to true, which the fragment reads as a request for the adapter to
     * reload; the first flag stays false.
     */
    fun refresh() {
        mutableRefreshing.value = Pair(false, true)
    }

    /**
     * Copies the selected ids into the factory before invalidating, so the next paging source
     * reads the new filters. Clearing first stops old ids from piling up.
     */
    override fun setSearchText(selectedDate: String) {
        val m = selectedFilterIds
        athleticsDataSourceFactory.filterIds.clear()
        athleticsDataSourceFactory.filterIds.addAll(m)
        // The date is written only when it changed, but the source is invalidated either way, so a
        // new filter set reloads even on the same date.
        if (selectedDate != athleticsDataSourceFactory.extra) {
            athleticsDataSourceFactory.extra = selectedDate
        }
        athleticsDataSourceFactory.currentSource?.invalidate()
    }

    /**
     * Keeps the events whose name hash matches any selected filter. An empty selection gives an
     * empty list, and a missing event list also posts an empty list rather than null.
     */
    fun applyFilters(newSelectedFilters: List<FilterItem>) {
        val newList = allEvents.value?.filter {
            newSelectedFilters.any { filter ->
                it.nameHash == filter.nameHash
            }
        }
        mutableFilteredEvents.postValue(newList ?: listOf<LabeledHash>())
    }

    private val mutableDates = MutableLiveData<List<String>>()
    val dates: LiveData<List<String>> = mutableDates

    private val mutableSchoolDates = MutableLiveData<List<String>>()
    val schoolDates: LiveData<List<String>> = mutableSchoolDates

    private val mutableEvents = MutableLiveData<List<LabeledHash>>()
    val events3: LiveData<List<LabeledHash>> = mutableEvents

    private val mutableFilteredEvents = MutableLiveData<List<LabeledHash>>()
    val filteredEvents: LiveData<List<LabeledHash>> = mutableFilteredEvents
    val allEvents = MutableLiveData<List<LabeledHash>>()

    private val mutableRefreshing = MutableLiveData(Pair(false, false))
    val refreshing: LiveData<Pair<Boolean, Boolean>> = mutableRefreshing

    /**
     * Numbered pages of 20, the first too, fetching again 20 items before the end. cachedIn keeps
     * loaded pages across configuration changes, and each invalidation makes a fresh source from
     * the shared factory.
     */
    val pagingData: Flow<PagingData<AthleticsScoreScheduleUI>> = Pager(
        PagingConfig(pageSize = 20, prefetchDistance = 20, initialLoadSize = 20)
    ) {
        AthleticsPagingSource(athleticsDataSourceFactory)
    }.flow.cachedIn(viewModelScope)

    /**
     * Read by setSearchText, so changes only take effect on the next call.
     */
    var selectedFilterIds = ArrayList<String>()

    val currentSection =
        currentSectionUseCase.currentSection.asLiveData()
    val currentSchool =
        currentSchoolUseCase.getCurrentSchool().asLiveData()

    /** A tap on a row's parts hands its score out on one of these (selected, details, options). */
    val scoreSelectedEvent = MutableLiveData<AthleticsScoreScheduleUI?>()
    val scoreDetailsEvent = MutableLiveData<AthleticsScoreScheduleUI?>()
    val scoreOptionsEvent = MutableLiveData<AthleticsScoreScheduleUI?>()

    /** The game a row asked to add to the device calendar. */
    val addToCalendarEvent = MutableLiveData<MessageSentEvent<AthleticsScoreScheduleUI>>()

    fun onAddAthleticsEventToCalendar(score: AthleticsScoreScheduleUI) {
        addToCalendarEvent.value = MessageSentEvent(score)
    }

    /**
     * The teams to filter by are the open section's filters; each is offered by its name, keyed
     * by its id.
     */
    override fun loadEvents() {
        val teams = currentSectionUseCase.currentSection.value?.filters.orEmpty()
            .sortedBy { it.position }
            .map { LabeledHash(it.name, it.id) }
        mutableEvents.value = teams
        allEvents.value = teams
    }

    override fun dateSource(): LiveData<*> = filteredEvents

    /** The date (yyyy-MM-dd) the list was last asked for; null or empty: all dates. */
    val listDate: String?
        get() = athleticsDataSourceFactory.extra

    /** The paging-source factory, as the athletics paging branch reads it (MultiActionLambda 2). */
    val dataSourceFactory: AthleticsDataSourceFactory get() = athleticsDataSourceFactory

    /** The teams the scores can be filtered by, and those chosen ([allEvents], [filteredEvents]). */
    val filterOptions: LiveData<List<LabeledHash>> get() = allEvents
    val selectedFilters: LiveData<List<LabeledHash>> get() = filteredEvents

    /** A team as a row of the filter sheet. */
    val filterMapper = TeamRowMapper
}

/** A team as a row of the filter sheet: its name, with its id as the row's hash. */
object TeamRowMapper {
    fun map(team: LabeledHash): LabeledHash = LabeledHash(team.name, team.nameHash)
}
