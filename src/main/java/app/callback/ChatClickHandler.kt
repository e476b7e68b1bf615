package app.callback

/**
 * Receives the clicks of the chat bindings; [app.ui.listeners.ClickDispatcher] kind 4 calls it
 * with the id of the clicked view.
 */
interface ChatClickHandler {
    fun onClick(sourceId: Int)
}
