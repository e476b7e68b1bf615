/*
 * Collects the repository's flow for the given assignment into a ReactiveDispatcher built with
 * this view model, suspending until collection ends.
 */
package app.submit.assignment

import app.bridge.ReactiveDispatcher
import com.branelor.submit.assignment.SubmitAssignmentViewModel

internal suspend fun SubmitAssignmentViewModel.clearCachedAssignment(assignmentId: String) {
    assignmentsRepository.getAssignment(assignmentId).collect(ReactiveDispatcher(16, this))
}
