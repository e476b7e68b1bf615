/*
 * Holds the news screen's state: the current school and section as LiveData, the selected article,
 * the list it is picked from, and a paged news flow.
 */
package com.branelor.media.news.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.ui2.ViewModelEventBase
import schools.FeedFilter
import mapping.ActiveFormMapper
import newsdata.NewsDataSourceFactory
import school.CurrentSchoolUseCase
import school.CurrentSectionHolder as CurrentSectionUseCase

class NewsViewModel(
    val newsDataSourceFactory: NewsDataSourceFactory,
    val mapper: ActiveFormMapper,
    currentSchoolUseCase: CurrentSchoolUseCase,
    currentSectionUseCase: CurrentSectionUseCase
) : ViewModelEventBase() {

    /**
     * asLiveData collects the underlying flow only while the LiveData has active observers.
     */
    val currentSchoolState = currentSchoolUseCase.getCurrentSchool().asLiveData()
    val currentSectionState = currentSectionUseCase.currentSection.asLiveData()

    val _selectedArticle = MutableLiveData<FeedFilter?>()
    val selectedArticle: LiveData<FeedFilter?> = _selectedArticle
    val articles = MutableLiveData<List<FeedFilter>>()

    /**
     * Every load fetches one numbered page of 20 items, and a new page is requested when within 20
     * items of either end.
     */
    val pagedNews = Pager(PagingConfig(pageSize = 20, prefetchDistance = 20, initialLoadSize = 20)) {
        // Pager calls this factory for each new PagingSource, so every refresh or invalidation
        // gets a fresh source.
        newsDataSourceFactory.create()
    }
        .flow
        .cachedIn(viewModelScope)

    fun selectArticleById(articleId: Long?) {
        // Yields null when articles has no value or no item matches the id. Setting value must
        // happen on the main thread.
        _selectedArticle.value = articles.value?.find { it.id == articleId }
    }
}
