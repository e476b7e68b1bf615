package callbacks

/**
 * Receives the clicks of the dining item bindings; [app.ui.listeners.ClickDispatcher] kind 8 calls
 * it with the id of the clicked view.
 */
interface DiningClickHandler {
    fun onClick(sourceId: Int)
}
