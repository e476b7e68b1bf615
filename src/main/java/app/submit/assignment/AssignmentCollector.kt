/*
 * Collects events5 from submitViewModel, handing each value to AssignmentEventCollector in mode 0.
 */
package app.submit.assignment

import com.branelor.submit.assignment.ViewAssignmentFragment

internal class AssignmentCollector(private val fragment: ViewAssignmentFragment) {
    suspend fun collect() {
        fragment.submitViewModel.events5.collect(AssignmentEventCollector(fragment, 0))
    }
}
