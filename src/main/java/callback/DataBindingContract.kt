package callback

/**
 * Receives the clicks of the calendar bindings; [app.ui.listeners.ClickDispatcher] kind 3 calls it
 * with the id of the clicked view.
 */
interface DataBindingContract {
    fun onClick(sourceId: Int)
}
