package callback

/**
 * Receives the clicks of the image editor (kind 5) and settings (kind 13) bindings;
 * [app.ui.listeners.ClickDispatcher] calls it with the id of the clicked view.
 */
interface ClickListener {
    fun onClick(sourceId: Int)
}
