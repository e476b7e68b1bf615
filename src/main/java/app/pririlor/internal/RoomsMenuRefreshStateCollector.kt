package app.pririlor.internal


import com.branelor.pririlor.RoomsMenuFragment

@JvmSynthetic
internal suspend fun RoomsMenuRefreshStateCollector(fragment: RoomsMenuFragment) {
    // Suspends and hands each refresh state to the refresh callback for this fragment.
    fragment.viewModel.refreshState.collect(RoomsMenuRefreshSuspend(fragment))
}
