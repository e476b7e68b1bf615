/*
 * Passes the view model's submitAssignmentState flow to collectFlow with a
 * SubmitAssignmentCallback built for this fragment.
 */
package app.pririlor.internal

import app.coroutines.collectFlow

import com.branelor.pririlor.RoomsMenuFragment

@JvmSynthetic
internal suspend fun RoomsMenuSubmitAssignmentStateCollector(fragment: RoomsMenuFragment) {
    collectFlow(fragment.viewModel.submitAssignmentState, SubmitAssignmentCallback(fragment))
}
