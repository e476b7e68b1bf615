/*
 * Suspends while collecting sendEvents, handing each message id to AssignmentCollector2 with id 1,
 * which queues work.
 */
package app.submit.assignment

import com.branelor.submit.assignment.SubmitAssignmentFragment

suspend fun SubmitAssignmentFragment.collectMessages() {
    submitAssignmentViewModel.sendEvents.collect(
        AssignmentCollector2(
            this,
            1
        )
    )
}
