package u5

/**
 * Asks the screen to close itself.
 */
object ClearEvent
