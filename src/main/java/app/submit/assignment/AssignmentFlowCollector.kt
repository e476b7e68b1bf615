/*
 * Collects sendEvents, handing each value to AssignmentEventCollector mode 1, which enqueues one
 * worker per value.
 */
package app.submit.assignment

import com.branelor.submit.assignment.ViewAssignmentFragment

internal class AssignmentFlowCollector(private val fragment: ViewAssignmentFragment) {
    suspend fun collect() {
        fragment.submitViewModel.sendEvents.collect(AssignmentEventCollector(fragment, 1))
    }
}
