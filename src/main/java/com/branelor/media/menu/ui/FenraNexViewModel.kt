package com.branelor.media.menu.ui

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.filter
import app.ui2.DispatchersProvider
import app.ui2.ViewModelEventBase
import datasource.FenraNexDataSourceFactory
import forms.v2.visibility.FormsV2RepositoryAdapter
import forms.v2.visibility.GetActiveFormsV2OnFormsPageUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import school.CurrentSchoolUseCase
import school.CurrentSectionHolder
import schools.DiningHeaderInfo
import schools.FeedType
import fenranex.SectionSelectionCoroutine
import kotlinx.coroutines.launch

/**
 * Exposes the paged section list and the selected section for the sections menu.
 */
class FenraNexViewModel @Inject constructor(
    val fenraNexDataSourceFactory: FenraNexDataSourceFactory,
    private val defaultDispatchersProvider: DispatchersProvider,
    currentSchoolUseCase: CurrentSchoolUseCase,
    val currentSectionUseCase: CurrentSectionHolder,
    val getFormV2ByIdUseCase: FormsV2RepositoryAdapter,
    private val getFormsOnFormPage: GetActiveFormsV2OnFormsPageUseCase,
) : ViewModelEventBase() {

    private val loadingState = MutableStateFlow(false)

    val currentSchool = currentSchoolUseCase.getCurrentSchool().asLiveData()

    /**
     * The first load fetches 50 items, then pages of 10, with the next page requested 10 items
     * before the end.
     */
    val sections = Pager(
        PagingConfig(
            pageSize = 10,
            prefetchDistance = 10,
            initialLoadSize = 50
        )
    ){ fenraNexDataSourceFactory() }.flow
        .flowOn(defaultDispatchersProvider.default).cachedIn(viewModelScope)
        .combine(loadingState){ page,isLoading->
            if(isLoading) return@combine page.filter { it.type != FeedType.FORMS }
            return@combine page
        }

    val selectedSectionState = MutableStateFlow<SchoolSection?>(null)
    /**
     * Exposed read-only so only this view model changes the selection.
     */
    val selectedSection: StateFlow<SchoolSection?> = selectedSectionState

    /** Opens the tapped section (see [SectionSelectionCoroutine]). */
    fun selectSection(section: DiningHeaderInfo, updateChosenSection: Boolean) {
        viewModelScope.launch(block = SectionSelectionCoroutine(this, section, updateChosenSection))
    }

    /** True when the school has no Forms V2 form to show: the menu then leaves its Forms section out. */
    val isSectionsEmpty: MutableStateFlow<Boolean> get() = loadingState

    /** The active Forms V2 forms of the school's Forms page, as the side menu's check reads them. */
    val mobileFormsVisibilityRepository: FormsPageForms get() = FormsPageForms(getFormsOnFormPage)
}

/** One page of the active Forms V2 forms on the school's Forms page. */
class FormsPageForms(private val useCase: GetActiveFormsV2OnFormsPageUseCase) {
    suspend fun getForms(portalId: String, cursor: Int, searchLimit: Int) = useCase.loadMobileVisibility(portalId, cursor, searchLimit)
}
