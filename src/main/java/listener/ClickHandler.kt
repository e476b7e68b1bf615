package listener

/**
 * Receives the clicks of the stream bindings; [app.ui.listeners.ClickDispatcher] kind 15 calls it
 * with the id of the clicked view.
 */
interface ClickHandler {
    fun _internalCallbackOnClick(sourceId: Int)
}
