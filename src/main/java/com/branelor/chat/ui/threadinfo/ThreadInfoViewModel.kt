package com.branelor.chat.ui.threadinfo

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import caching.PagingCache
import app.ui2.ScopedViewModel
import coroutines.ResultUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import datasource.ThreadDataSourceFactory
import factories.PagingSourceLambda
import flows.SharedStream
import javax.inject.Inject
import mapping.ThreadMessageMapper
import app.paging.InvokeBlockLambda
import app.paging.PagingConfig
import app.paging.PagingConfigBuilder
import app.tasks.ChatService
import threadscreen.LanguageSelectionState
import app.chat.threadinfo.ScreenLoadedEvent
import app.chat.threadinfo.ThreadInfoCollector
import app.chat.threadinfo.ThreadInfoLoader
import threadscreen.ThreadInfoRefresh
import app.chat.threadinfo.ThreadInfoState
import threadscreen.ThreadOptionsChanged
import threadscreen.ThreadOptionsUpdater
import app.models.tasks.ChatMappers
import app.chat.ChatLookup
import app.chat.ParticipantLoader

@HiltViewModel
class ThreadInfoViewModel @Inject constructor(
    private val mapper: ThreadMessageMapper,
    private val uiMapper: ChatMappers,
    private val getChatThreadUseCase: ChatLookup,
    private val setChatTranslationUseCase: ParticipantLoader,
    private val datasourceFactory: ThreadDataSourceFactory,
    private val getRoomsUser: ChatService
) : ScopedViewModel<Any, Any>() {

    val threadFlow: SharedStream

    init {
        // Page size 20 with a prefetch distance of 20, so the next page is requested one full page
        // before the end. At most 50 items are kept in memory.
        val pagingConfig = PagingConfig(20, 20, 50)
        val pagingSourceLambda = PagingSourceLambda(21, this)
        val pagerConfig = PagingConfigBuilder(InvokeBlockLambda(pagingSourceLambda, null), null, pagingConfig, null)
        // cachedIn on viewModelScope shares one paging stream across collectors and keeps loaded
        // pages across configuration changes.
        threadFlow = PagingCache.cachedIn(pagerConfig.getFlow(), viewModelScope)
    }

    override fun createInitialState(): Any {
        // The final true starts the screen in its loading state until ScreenLoadedEvent finishes.
        return ThreadInfoState(null, null, null, null, true)
    }

    fun dispatch(event: Any) {
        // Any event that is not a LanguageSelectionState throws a ClassCastException here. An
        // event that matches no branch is silently ignored.
        val action = event as LanguageSelectionState
        if (action is ScreenLoadedEvent) {
            viewModelScope.launch { ThreadInfoLoader(this@ThreadInfoViewModel, action).load() }
        } else if (action == ThreadInfoRefresh) {
            ResultUtils.launch(viewModelScope, ThreadInfoCollector(this, null))
        } else if (action is ThreadOptionsChanged) {
            ResultUtils.launch(viewModelScope, ThreadOptionsUpdater(this, action, null))
        }
    }
}
