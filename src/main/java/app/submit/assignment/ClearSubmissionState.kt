/*
 * Emits ClearSubmissionEvent into the view model's eventFlow, suspending while the emit runs.
 */
package app.submit.assignment

import com.branelor.submit.assignment.SubmitAssignmentViewModel

internal suspend fun SubmitAssignmentViewModel.clearSubmissionState() {
    eventFlow.emit(
        ClearSubmissionEvent
    )
}
