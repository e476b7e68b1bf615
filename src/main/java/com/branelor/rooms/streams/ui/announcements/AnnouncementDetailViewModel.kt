package com.branelor.rooms.streams.ui.announcements

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.work.WorkManager
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import streams.fetch.PostSuccess
import app.classwork.list.PostMapper
import app.ui2.DispatchersProvider
import app.ui2.ViewModelEventBase
import javax.inject.Inject
import streams.fetch.StreamsService
import streams.fetch.WardStreamFetcher
import stream.StreamAnnouncementUi as Stream

class AnnouncementDetailViewModel @Inject constructor(

    val wardStreamFetcher: WardStreamFetcher,
    private val dispatchersProvider: DispatchersProvider,
    val postMapper: PostMapper,
    val dispatcher: DispatchersProvider,
    val workManager: WorkManager,
    private val translatePostUseCase: StreamsService

) : ViewModelEventBase() {

    /**
     * The fetched announcement is written to uiState (by AnnouncementItemRefresh) and read as
     * details; translatedText stays private to this view model.
     */
    val uiState = MutableLiveData<Stream>()
    val details: LiveData<Stream> = uiState

    private val mutableTranslatedText = MutableLiveData<String>()
    val translatedText: LiveData<String> = mutableTranslatedText

    /** Translates announcement [announcementId]; its translated text is then shown. */
    fun translate(announcementId: String, text: String) {
        viewModelScope.launch {
            val result = translatePostUseCase.translate(text, announcementId)
            if (result is PostSuccess) mutableTranslatedText.value = result.post.translatedBody
        }
    }

    /** The stream calls (app.announcements.ui.AnnouncementStatusUpdater fetches the post by them). */
    val streamsService: StreamsService get() = translatePostUseCase

    /** The link of the announcement's post, once AnnouncementStatusUpdater has fetched it. */
    val postEvent = MutableLiveData<String>()

}
