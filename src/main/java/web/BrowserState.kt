package web

import kotlinx.coroutines.flow.MutableStateFlow

/** A web view's navigation state (EmitDispatcher kind 4 re-reads it after clearing the history). */
class BrowserState {
    val canGoBack = MutableStateFlow(false)
    val canGoForward = MutableStateFlow(false)
}

/** Asks a web view to clear its history. */
object ClearHistoryEvent
