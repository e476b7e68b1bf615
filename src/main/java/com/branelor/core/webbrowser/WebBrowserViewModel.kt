package com.branelor.core.webbrowser

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.events2.BaseEventViewModel
import app.webbrowser.SetContentAsFile
import app.webbrowser.SetContentAsFileHandler
import app.webbrowser.WebBrowserEvent
import app.webbrowser.WebBrowserState
import app.webbrowser.WebFileContent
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
        val handler = SetContentAsFileHandler(this) { event, emit -> emit(fileState(event)) }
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

    /**
     * The state for a file the page handed over: office documents and PDFs are shown through the
     * embedded document viewer; other files keep their own address and are not previewed.
     */
    private fun fileState(event: SetContentAsFile): WebBrowserState {
        val url = event.url
        val content = if (event.mimeType in DOCUMENT_MIME_TYPES) {
            WebFileContent("https://docs.google.com/gview?embedded=true&url=$url", url, true)
        } else {
            WebFileContent(url, url, false)
        }
        return WebBrowserState(state.value.title, content)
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
