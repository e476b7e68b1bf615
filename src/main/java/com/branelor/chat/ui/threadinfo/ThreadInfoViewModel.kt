/*
 * Backs the thread info screen with a ThreadInfoState, which starts with the translation switch
 * shown, and a paged flow of the thread's attachments. The fragment sends its events to dispatch,
 * which starts matching work as coroutines in viewModelScope, so that work is cancelled when the
 * view model is cleared.
 */
package com.branelor.chat.ui.threadinfo

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.paging.cachedIn
import app.ui2.ScopedViewModel
import androidx.paging.Pager
import dagger.hilt.android.lifecycle.HiltViewModel
import datasource.ThreadAttachmentsDataSourceFactory as ThreadDataSourceFactory
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject
import app.chat.thread.MessageMapper2 as ThreadMessageMapper
import app.attachment.model.AttachmentUI
import androidx.paging.PagingConfig
import app.tasks.ChatService
import app.chat.threadinfo.LanguageSelectionState
import app.chat.threadinfo.ScreenLoaded as ScreenLoadedEvent
import app.chat.threadinfo.ThreadInfoCollector
import app.chat.threadinfo.ThreadInfoLoader
import app.chat.threadinfo.ThreadInfoEvent.Click as ThreadInfoRefresh
import app.chat.threadinfo.State as ThreadInfoState
import app.chat.threadinfo.SelectedLanguageState as ThreadOptionsChanged
import app.chat.threadinfo.ThreadInfoLoader2
import app.models.tasks.ChatMappers
import app.chat.ChatLookup
import app.chat.ParticipantLoader

@HiltViewModel
class ThreadInfoViewModel @Inject constructor(
    val mapper: ThreadMessageMapper,
    val uiMapper: ChatMappers,
    val getChatThreadUseCase: ChatLookup,
    val setChatTranslationUseCase: ParticipantLoader,
    val datasourceFactory: ThreadDataSourceFactory,
    val getRoomsUser: ChatService
) : ScopedViewModel<ThreadInfoState, Any>() {

    /**
     * Paged attachments. cachedIn keeps the loaded pages in viewModelScope, so a new collector,
     * for example after a configuration change, gets the cached pages instead of triggering a
     * fresh load.
     */
    val threadFlow: Flow<PagingData<AttachmentUI>>

    init {
        // Page size 20 with a prefetch distance of 20, so the next page is requested one full page
        // before the end. The first load fetches 50 items.
        val pagingConfig = PagingConfig(pageSize = 20, prefetchDistance = 20, initialLoadSize = 50)
        // The lambda runs for each new paging source, so the factory creates a fresh source
        // whenever the previous one is invalidated. The null initial key leaves the starting point
        // to the source.
        val pagerConfig = Pager(pagingConfig, null) { datasourceFactory.create() }
        threadFlow = pagerConfig.flow.cachedIn(viewModelScope)
    }

    override fun createInitialState(): ThreadInfoState {
        // The final true shows the translation switch (State.showTranslateToggle) from the start.
        return ThreadInfoState(null, null, null, null, true)
    }

    fun dispatch(event: Any) {
        // Every event must be a LanguageSelectionState or the cast throws; one that matches none
        // of the branches below is ignored.
        val action = event as LanguageSelectionState
        if (action is ScreenLoadedEvent) {
            // Each ScreenLoaded event starts its own coroutine, so two such events run two
            // independent loads.
            viewModelScope.launch { ThreadInfoLoader(this@ThreadInfoViewModel, action).load() }
        } else if (action == ThreadInfoRefresh) {
            viewModelScope.launch { ThreadInfoCollector() }
        } else if (action is ThreadOptionsChanged) {
            viewModelScope.launch { ThreadInfoLoader2(action) }
        }
    }

    /** The attachment at [url] was saved where the user chose (logged; no state follows it). */
    fun onAttachmentDownloaded(url: String) {
        timber.log.Timber.d("attachment downloaded: %s", url)
    }
}
