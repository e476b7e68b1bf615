package navigation

import androidx.navigation.NavDirections

/** Go to the destination of [directions]' action from the current one. */
class NavigateTo(val directions: NavDirections) : NavigationCommand()
