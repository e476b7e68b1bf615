/*
 * Passes the view model's visibilityState flow to collectFlow with a RoomsMenuVisibilitySuspend
 * built for this fragment.
 */
package app.pririlor.internal

import app.coroutines.collectFlow

import com.branelor.pririlor.RoomsMenuFragment

@JvmSynthetic
internal suspend fun RoomsMenuVisibilityStateCollector(fragment: RoomsMenuFragment) {
    collectFlow(fragment.viewModel.visibilityState, RoomsMenuVisibilitySuspend(fragment))
}
