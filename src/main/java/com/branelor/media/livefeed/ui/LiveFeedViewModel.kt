package com.branelor.media.livefeed.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.ui2.ViewModelEventBase
import datasource.LiveFeedDataSourceFactory
import app.selectiondialog.MappingUtils as FeedMapper
import livefeedmodel.LiveFeedItem as LiveFeed
import school.CurrentSchoolUseCase
import school.CurrentSectionHolder as CurrentSectionUseCase
import schools.FeedFilter

class LiveFeedViewModel(
    val liveFeedDataSourceFactory: LiveFeedDataSourceFactory,
    private val mapper: FeedMapper,
    currentSchoolUseCase: CurrentSchoolUseCase,
    private val currentSectionUseCase: CurrentSectionUseCase
) : ViewModelEventBase() {
    val currentSchool = currentSchoolUseCase.getCurrentSchool().asLiveData()
    val currentSection = currentSectionUseCase.currentSection.asLiveData()
    val mutableRefreshState = MutableLiveData<LoadState>()
    val refreshState: LiveData<LoadState> = mutableRefreshState
    private val mutableSelectedFeed = MutableLiveData<LiveFeed?>()
    val selectedFeed: LiveData<LiveFeed?> = mutableSelectedFeed

    // Items currently loaded in the list, used to look up a feed by its id
    val feedList = MutableLiveData<List<LiveFeed>?>()

    /**
     * Every load fetches one numbered page of 20 items; the next page is requested when within 20
     * items of the end. cachedIn keeps loaded pages across configuration changes.
     */
    val pagedFeeds = Pager(
        PagingConfig(
            pageSize = 20,
            prefetchDistance = 20,
            initialLoadSize = 20
        ),
        pagingSourceFactory = { liveFeedDataSourceFactory.createDataSource() }
    ).flow
        .cachedIn(viewModelScope)

    /**
     * Returns null when feedList is unset or holds no item with this id, which clears the
     * selection; a null id matches only items whose id is null.
     */
    fun selectFeedById(id: Long?) {
        mutableSelectedFeed.value = feedList.value?.find { it.id == id }
    }

    /** The live feed section's filters (its sources), from its header (LiveFeedUpdateHandler kind 1). */
    val filters = MutableLiveData<List<FeedFilter>>()

    /** Keeps the section's [filters]; the posts stay those of [pagedFeeds]. */
    fun getPagedFeeds(sectionFilters: List<FeedFilter>) = pagedFeeds.also { filters.value = sectionFilters }

    /** The source filter the posts are listed by (null: all); the next paging source takes it. */
    fun setFilter(filterId: Long?) {
        liveFeedDataSourceFactory.sourceId = filterId
    }

    /** The paging source the list shows now, once the list has made one. */
    fun getLiveFeedDataSourceFactoryFeedDataSource() = liveFeedDataSourceFactory.pagingSource

    /** Loads the posts again from the first page; without [keepFilter] the source filter goes. */
    fun refreshFeed(keepFilter: Boolean) {
        if (!keepFilter) setFilter(null)
        getLiveFeedDataSourceFactoryFeedDataSource()?.invalidate()
    }
}
