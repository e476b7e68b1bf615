/*
 * Holds popUpTo builder lambdas to pass into navigation options.
 */
package app.main.state

import androidx.navigation.PopUpToBuilder

/**
 * popUpTo options used when navigating.
 */
object PopUpToConfigurator {
    /**
     * Pops the target destination too and saves the popped entries' state.
     */
    val POP_UP_TO_INCLUSIVE = { it: PopUpToBuilder ->
        it.inclusive = true
        it.saveState = true
    }

    /**
     * Pops the target too, but saves no state.
     */
    val POP_UP_TO_EXCLUSIVE = { it: PopUpToBuilder ->
        it.inclusive = true
    }
}
