package listener

/**
 * Receives the clicks of the document folder bindings; [app.ui.listeners.ClickDispatcher] kind 6
 * calls it with the id of the clicked view.
 */
interface FolderClickHandler {
    fun onClick(sourceId: Int)
}
