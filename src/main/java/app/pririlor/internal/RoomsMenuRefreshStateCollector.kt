/*
 * Passes the view model's refreshState flow to collectFlow with a RoomsMenuRefreshSuspend built
 * for this fragment.
 */
package app.pririlor.internal

import app.coroutines.collectFlow

import com.branelor.pririlor.RoomsMenuFragment

@JvmSynthetic
internal suspend fun RoomsMenuRefreshStateCollector(fragment: RoomsMenuFragment) {
    collectFlow(fragment.viewModel.refreshState, RoomsMenuRefreshSuspend(fragment))
}
