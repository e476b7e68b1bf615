package navigation

/** Go up one destination. */
object NavigateBack : NavigationCommand()
