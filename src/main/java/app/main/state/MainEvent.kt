package app.main.state

/**
 * Parent of the events that the main screen dispatches to its view model.
 */
abstract class MainEvent
