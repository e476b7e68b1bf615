/*
 * Suspends while collecting events5, handing each event to AssignmentCollector2 with id 0.
 */
package app.submit.assignment

import com.branelor.submit.assignment.SubmitAssignmentFragment

suspend fun SubmitAssignmentFragment.collectEvents() {
    submitAssignmentViewModel.events5.collect(
        AssignmentCollector2(this, 0)
    )
}
