/*
 * Builds the paged forms stream; cachedIn keeps loaded pages in viewModelScope so a recreated
 * fragment view resumes without reloading.
 */
package com.branelor.media.sytalix.ui

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.ui2.ViewModelEventBase
import forms.FormsDataSourceFactory
import school.CurrentSchoolUseCase

class FormsV2ListViewModel(
    val formsDataSourceFactory: FormsDataSourceFactory,
    currentSchoolUseCase: CurrentSchoolUseCase
) :
    ViewModelEventBase() {

    val currentSchool = currentSchoolUseCase.getCurrentSchool().asLiveData()

    /**
     * Pages of 30, with the next one requested when within 30 items of the list's end.
     */
    val formsPagingData =
        Pager(PagingConfig(pageSize = 30, prefetchDistance = 30, initialLoadSize = 30)) {
            formsDataSourceFactory.create(viewModelScope)
        }.flow.cachedIn(viewModelScope)
}
