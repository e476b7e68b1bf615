package app.pririlor.internal


import com.branelor.pririlor.RoomsMenuFragment

@JvmSynthetic
internal suspend fun RoomsMenuSubmitAssignmentStateCollector(fragment: RoomsMenuFragment) {
    // Each submit-assignment state emitted by the view model is passed to the callback bound to
    // this fragment.
    fragment.viewModel.submitAssignmentState.collect(SubmitAssignmentCallback(fragment))
}
