package com.branelor.media.dining.ui

import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.ui2.DispatchersProvider
import app.ui2.ViewModelEventBase
import dagger.hilt.android.lifecycle.HiltViewModel
import datasource.DiningDataSourceFactory
import disclaimer.GetDisclaimerUseCase
import javax.inject.Inject
import app.selectiondialog.MappingUtils
import schools.FeedFilter
import school.CurrentSchoolUseCase
import school.CurrentSectionHolder

@HiltViewModel
class DiningViewModel @Inject constructor(
    val diningDataSourceFactory: DiningDataSourceFactory,
    val mapper: MappingUtils,
    defaultDispatchersProvider: DispatchersProvider,
    currentSchoolUseCase: CurrentSchoolUseCase,
    currentSectionUseCase: CurrentSectionHolder,
    private val getDisclaimerUseCase: GetDisclaimerUseCase
) : ViewModelEventBase() {
    val currentSchool =
        currentSchoolUseCase.getCurrentSchool().asLiveData()
    val currentSection =
        currentSectionUseCase.currentSection.asLiveData()

    private val _menuState: MutableLiveData<List<FeedFilter>> = MutableLiveData()
    val menuState: LiveData<List<FeedFilter>> = _menuState

    private val _selectedItem: MutableLiveData<FeedFilter?> = MutableLiveData()
    val selectedItem: LiveData<FeedFilter?> = _selectedItem

    private val _menuItems: MutableLiveData<List<FeedFilter>> = MutableLiveData()
    /** The section's menus ([setMenuItems]), as the dining lambdas set them. */
    val mutableMenuItems: MutableLiveData<List<FeedFilter>> get() = _menuItems

    /** The first day of the loaded list, once a refresh has loaded any. */
    val mutableMenuState = MutableLiveData<Any?>()

    /**
     * Every load fetches one numbered page of 20 items. The next page is requested when 20
     * unseen items remain. A new source is created on every refresh.
     */
    val pagedItems =
        Pager(
            config = PagingConfig(pageSize = 20, prefetchDistance = 20, initialLoadSize = 20),
            pagingSourceFactory = { diningDataSourceFactory.create() }
        ).flow.cachedIn(viewModelScope)

    /**
     * The block keeps running for 5000 ms after the last observer goes inactive, so a quick view
     * recreation does not restart the fetch.
     */
    val disclaimer =
        liveData(Dispatchers.IO, 5000L) {
            emit(getDisclaimerUseCase())
        }

    /** The menus the toolbar offers (the open section's), which selectItemById picks from. */
    fun setMenuItems(items: List<FeedFilter>) {
        _menuItems.value = items
    }

    /**
     * The selection becomes null when no item has this id or no items are loaded.
     */
    fun selectItemById(menuItemId: Long?) {
        _selectedItem.value = _menuItems.value?.find { it.id == menuItemId }
    }

    /** The dining section's disclaimer text. */
    internal suspend fun disclaimerText() = getDisclaimerUseCase()
}
