package com.branelor.rooms.streams.ui.announcements

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.work.WorkManager
import app.classwork.list.PostMapper
import app.ui2.DispatchersProvider
import app.ui2.ViewModelEventBase
import javax.inject.Inject
import streams.fetch.StreamsService
import streams.fetch.WardStreamFetcher
import stream.StreamAnnouncementUi as Stream

class AnnouncementDetailViewModel @Inject constructor(

    private val announcementDetailsUseCase: WardStreamFetcher,
    private val dispatchersProvider: DispatchersProvider,
    private val mapper: PostMapper,
    private val dispatcher: DispatchersProvider,
    private val workManager: WorkManager,
    private val translatePostUseCase: StreamsService

) : ViewModelEventBase() {

    /**
     * The mutable holders stay private and only read-only LiveData is exposed, so only this view
     * model can change details and translatedText.
     */
    private val mutableDetails = MutableLiveData<Stream>()
    val details: LiveData<Stream> = mutableDetails

    private val mutableTranslatedText = MutableLiveData<String>()
    val translatedText: LiveData<String> = mutableTranslatedText

}
