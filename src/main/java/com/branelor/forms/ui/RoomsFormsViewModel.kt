package com.branelor.forms.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.forms.repository.FormsFilterState
import app.forms.repository.FormsLoader
import app.ui2.ViewModelEventBase
import app.wards.GetCurrentWardUseCase
import com.branelor.forms.ui.models.FormItemUI
import kotlinx.coroutines.flow.Flow

/**
 * The class forms screen: one paged list of the user's forms (searched with the filter state's
 * query and status), which the pending and completed tabs filter, and the two counts shown on the
 * tabs.
 */
class RoomsFormsViewModel(
    val getCurrentWardUseCase: GetCurrentWardUseCase,
    val formsFilterState: FormsFilterState,
) : ViewModelEventBase() {

    /** Pending forms among the loaded ones. */
    val pageNumber = MutableLiveData(0)

    /** Completed forms among the loaded ones. */
    var pageCount = 0

    /** Each new paging source is kept in the filter state, so a new search can invalidate it. */
    val pagedForms: Flow<PagingData<FormItemUI>> =
        Pager(PagingConfig(pageSize = PAGE_SIZE)) {
            FormsLoader(
                formsFilterState.getFormsUseCase,
                formsFilterState.mapper,
                formsFilterState.query.orEmpty(),
                formsFilterState.statusFilter,
            ).also { formsFilterState.loader = it }
        }.flow.cachedIn(viewModelScope)

    private companion object {
        const val PAGE_SIZE = 20
    }
}
