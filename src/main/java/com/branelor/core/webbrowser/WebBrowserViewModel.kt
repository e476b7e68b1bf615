package com.branelor.core.webbrowser

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.events2.BaseEventViewModel
import app.webbrowser.SetContentAsFile
import app.webbrowser.SetContentAsFileHandler
import app.webbrowser.WebBrowserEvent
import app.webbrowser.WebBrowserState
import app.paging.ViewModelSuspendBlock
import app.webbrowser.WebPageContent
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

/**
 * State of the in-app browser: the title and what it shows, a web page at first (the "url"
 * argument) or a file once the page hands one over for download.
 */
class WebBrowserViewModel(savedStateHandle: SavedStateHandle) : BaseEventViewModel<WebBrowserState>() {

    private val initialUrl: String = savedStateHandle.get<String>("url").orEmpty()

    private val initialTitle: String = savedStateHandle.get<String>("title").orEmpty()

    override fun buildState(): WebBrowserState = WebBrowserState(initialTitle, WebPageContent(initialUrl))

    init {
        // The handler is registered so that dispatching the event is allowed, and its events are
        // collected here, one at a time.
        handlers[SetContentAsFile::class.java] = { _, _ -> }
        val handler = SetContentAsFileHandler(
            this, ViewModelSuspendBlock(this, null, 4) as suspend (SetContentAsFile, (Any?) -> Unit) -> Unit
        )
        viewModelScope.launch {
            eventFlow.filterIsInstance<SetContentAsFile>().collect { handler.handle(it) }
        }
    }

    /** Sends [event] to its handler. */
    fun add(event: WebBrowserEvent) {
        dispatchEvent(event)
    }

    /** Takes a state produced by a handler. */
    override fun emit(newState: Any?) {
        if (newState is WebBrowserState) updateState(newState)
    }

    companion object {
        val DOCUMENT_MIME_TYPES = listOf(
            "application/pdf",
            "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "application/vnd.ms-powerpoint",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation",
        )
    }
}
