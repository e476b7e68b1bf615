package callbacks

/**
 * Marks the ward banner bindings, whose clicks [app.ui.listeners.ClickDispatcher] kind 12 ignores.
 */
interface ClickCallback
