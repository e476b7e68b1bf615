/*
 * Holds the paged attachment stream for the thread attachments screen. Each time the paging source
 * is invalidated, the Pager asks the injected factory for a fresh source. cachedIn keeps loaded
 * pages in viewModelScope, so a recreated view resumes from them.
 */
package com.branelor.chat.ui.attachments

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn

import app.ui2.ViewModelEventBase

import dagger.hilt.android.lifecycle.HiltViewModel

import datasource.ThreadAttachmentsDataSourceFactory

import javax.inject.Inject
import timber.log.Timber

@HiltViewModel
class MessagesThreadAttachmentsViewModel @Inject constructor(
    val datasourceFactory: ThreadAttachmentsDataSourceFactory
) : ViewModelEventBase() {

    val pagedAttachments = Pager(
        config = PagingConfig(
            pageSize = 20,
            prefetchDistance = 20,
            initialLoadSize = 50
        ),
        pagingSourceFactory = { datasourceFactory.create() }
    ).flow
        .cachedIn(viewModelScope)

    /** The attachment at [url] was saved where the user chose (logged; no state follows it). */
    fun onAttachmentDownloaded(url: String) {
        Timber.d("attachment downloaded: %s", url)
    }
}
