package callback

/**
 * Receives the clicks of the staff directory bindings; [app.ui.listeners.ClickDispatcher] kind 16
 * calls it with the id of the clicked view.
 */
interface ObservableBinding {
    fun handleClick(sourceId: Int)
}
