package app.pririlor.internal


import com.branelor.pririlor.RoomsMenuFragment

@JvmSynthetic
internal suspend fun RoomsMenuFeaturesStateFlowCollector(fragment: RoomsMenuFragment) {
    // Each emitted value updates the features label at once, and a zero value hides it.
    fragment.viewModel.featuresState.collect { featuresState ->
        RoomsMenuFeaturesStateCollector(
            fragment = fragment,
            featuresState = featuresState
        )
    }
}
