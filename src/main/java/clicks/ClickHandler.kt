package clicks

/**
 * Receives the clicks of the media home bindings; [app.ui.listeners.ClickDispatcher] kind 11 calls
 * it with the id of the clicked view.
 */
interface ClickHandler {
    fun onClick(sourceId: Int)
}
