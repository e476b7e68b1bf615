/*
 * Collects the view model's featuresState flow and passes each value to
 * RoomsMenuFeaturesStateCollector, which shows or hides the state text.
 */
package app.pririlor.internal

import app.coroutines.collectFlow

import com.branelor.pririlor.RoomsMenuFragment

@JvmSynthetic
internal suspend fun RoomsMenuFeaturesStateFlowCollector(fragment: RoomsMenuFragment) {
    collectFlow(fragment.viewModel.featuresState) { featuresState ->
        RoomsMenuFeaturesStateCollector(
            fragment = fragment,
            featuresState = featuresState
        )
    }
}
