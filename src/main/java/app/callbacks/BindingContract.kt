package app.callbacks

/**
 * Receives the clicks of the athletics score bindings; [app.ui.listeners.ClickDispatcher] kind 7
 * calls it with the id of the clicked view.
 */
interface BindingContract {
    fun onClick(sourceId: Int)
}
