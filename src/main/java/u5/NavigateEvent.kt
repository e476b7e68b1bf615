package u5

import androidx.navigation.NavDirections

/**
 * Asks the screen to navigate along [direction].
 */
data class NavigateEvent(val direction: NavDirections)
