/*
 * Holds the events screen state, mainly a Pager flow whose PagingSources come from
 * EventsPagingSourceFactory and are cached for the view model's lifetime. A new search text is
 * written into the factory, and the current source is invalidated so that Pager asks the factory
 * for a fresh one. The school and section flows are turned into LiveData, and most other state is
 * a public MutableLiveData paired with a read-only LiveData view. dateSource derives the
 * calendar's date from the selected event for the CalendarViewModel base.
 */
package com.branelor.media.events.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.ui2.DispatchersProvider
import app.models.profile.CalendarViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import datasource.EventsPagingSourceFactory
import events.EventsDateMapper
import javax.inject.Inject
import app.selectiondialog.MappingUtils
import schools.FeedFilter
import school.CurrentSchoolUseCase
import school.CurrentSectionHolder
import app.usecase.GetDatesWithEventsUseCase

@HiltViewModel
class EventsViewModel @Inject constructor(
  getDatesWithEventsUseCase: GetDatesWithEventsUseCase,
  dispatchersProvider: DispatchersProvider,
  private val mapper: MappingUtils,
  currentSchoolUseCase: CurrentSchoolUseCase,
  val currentSectionUseCase: CurrentSectionHolder,
  val eventsDataSourceFactory: EventsPagingSourceFactory
) : CalendarViewModel(getDatesWithEventsUseCase, dispatchersProvider) {

  val currentSchoolState =
      currentSchoolUseCase.getCurrentSchool().asLiveData()

  val currentSectionState =
      currentSectionUseCase.currentSection.asLiveData()

  val mutableSelectedEvent = MutableLiveData<FeedFilter?>()
  val selectedEvent: LiveData<FeedFilter?> = mutableSelectedEvent

  val mutableEvents = MutableLiveData<List<FeedFilter>>()

  /**
   * Starts as (false, false); loadEvents sets it to (false, true).
   */
  val mutableLoadingState = MutableLiveData(Pair(false, false))
  val loadingState: LiveData<Pair<Boolean, Boolean>> = mutableLoadingState

  val mutableDatesWithEvents = MutableLiveData<Any>()
  val datesWithEvents: LiveData<Any> = mutableDatesWithEvents

  val mutableSelectedDate = MutableLiveData<Any>()
  val selectedDate2: LiveData<Any> = mutableSelectedDate

  val mutableEventsFilter = MutableLiveData<Any>()
  val eventsFilter: LiveData<Any> = mutableEventsFilter

  /**
   * Every load asks for one numbered page of 20 items; the next page is fetched when 20
   * items remain unseen.
   */
  val pagedEvents = Pager(
      PagingConfig(pageSize = 20, prefetchDistance = 20, initialLoadSize = 20)
  ) {
    // Pager calls this for the first load and again after every invalidation, and each call must
    // return a new PagingSource because an invalidated one cannot be reused.
    eventsDataSourceFactory.create()
  }.flow
      .cachedIn(viewModelScope)

  val mutableSelectedItem = MutableLiveData<Any>()
  val selectedItem: LiveData<Any> = mutableSelectedItem

  /**
   * Each new selected event is mapped to a date through EventsDateMapper.
   */
  override fun dateSource() =
      selectedEvent.map(EventsDateMapper.INSTANCE)

  fun selectEventById(id: Long?) {
    // Yields null when mutableEvents has no value or no element's id equals id; otherwise the
    // first match.
    mutableSelectedEvent.value = mutableEvents.value
        ?.find { it.id == id }
  }

  override fun setSearchText(selectedDate: String) {
    with (eventsDataSourceFactory) {
      // Writes the factory's searchText only when the value differs.
      if (selectedDate != searchText) {
        searchText = selectedDate
      }
    }
    // Reload the current page source so the new date takes effect
    val eventsPagingSource = eventsDataSourceFactory.pagingSource
    // Null before the factory has built any source, in which case nothing is reloaded.
    eventsPagingSource?.invalidate()
  }

  override fun loadEvents() {
    mutableLoadingState.value = Pair(false, true)
  }
}
