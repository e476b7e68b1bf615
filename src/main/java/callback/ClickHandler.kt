package callback

/**
 * Receives the clicks of the assignment submission bindings; [app.ui.listeners.ClickDispatcher]
 * kind 17 calls it with the id of the clicked view.
 */
interface ClickHandler {
    fun onClick(sourceId: Int)
}
