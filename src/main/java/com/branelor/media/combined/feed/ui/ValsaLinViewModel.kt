package com.branelor.media.combined.feed.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.feed.model.FeedItem
import app.feed.usecase.GetValsaLinUseCase
import app.model.common.LabeledHash
import app.notifications3.GetNotificationGroupsByOrganizationsUseCase
import app.selectiondialog.MappingUtils
import app.ui2.ViewModelEventBase
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import permissions.PermissionStore
import school.CurrentSchoolUseCase
import schools.FeedFilter
import schools.FeedType
import schools.School

/**
 * The combined feed (news articles and live posts of the current school's combined section), one
 * page at a time, narrowed to the filter chosen in the filter sheet. [preferences] keeps the
 * notification prompt's flags; [mapper] turns the section's filters into sheet rows and [uiMapper]
 * the feed's entries into rows.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ValsaLinViewModel(
    val valsaLinUseCase: GetValsaLinUseCase,
    val preferences: PermissionStore,
    val mapper: MappingUtils,
    currentSchoolUseCase: CurrentSchoolUseCase,
    val notificationGroupsUseCase: GetNotificationGroupsByOrganizationsUseCase,
    val uiMapper: MappingUtils,
) : ViewModelEventBase() {

    val currentSchoolLiveData: LiveData<School> = currentSchoolUseCase.getCurrentSchool().asLiveData()

    /** True once the notification prompt was answered here (it then stays hidden). */
    val schoolFlow: Flow<Boolean> = preferences.exposedFlow

    /** The notification prompt's store, as DispatchLambda's kind 13 reads it. */
    val notificationPrompt: PermissionStore get() = preferences

    /** The filter sheet's rows: the combined section's filters. */
    val feedItemsData = MutableStateFlow<List<LabeledHash>>(emptyList())
    val feedItems: MutableStateFlow<List<LabeledHash>> = feedItemsData

    /** The chosen filter; null shows the whole feed. */
    val selectedItem = MutableStateFlow<FeedFilter?>(null)

    val pagingData: Flow<PagingData<FeedItem>> = selectedItem
        .flatMapLatest { filter ->
            Pager(PagingConfig(pageSize = PAGE_SIZE, initialLoadSize = PAGE_SIZE, enablePlaceholders = false)) {
                ValsaLinPagingSource(valsaLinUseCase, filter?.id, PAGE_SIZE)
            }.flow
        }
        .cachedIn(viewModelScope)

    /** A row chosen in the filter sheet (null: none) becomes the feed's filter. */
    fun selectItem(item: LabeledHash?) {
        selectedItem.value = item?.let { chosen ->
            currentSchoolLiveData.value?.sections
                ?.firstOrNull { it.type == FeedType.COMBINED_FEED }
                ?.filters?.firstOrNull { it.id == chosen.nameHash }
                ?: FeedFilter(chosen.nameHash, chosen.name, 0)
        }
    }

    private companion object {
        const val PAGE_SIZE = 10
    }
}
