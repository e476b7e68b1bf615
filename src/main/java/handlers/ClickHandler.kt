package handlers

/**
 * Receives the clicks of the staff member bindings; [app.ui.listeners.ClickDispatcher] kind 14
 * calls it with the id of the clicked view.
 */
interface ClickHandler {
    fun onClick(sourceId: Int)
}
