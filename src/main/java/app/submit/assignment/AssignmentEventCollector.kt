/*
 * Flow collector shared by two streams, with the constructor's action code choosing the mode. Code
 * 0 treats each value as an AssignmentEvent and shows a snackbar; on Submitted it also leaves the
 * screen. Any other code treats the value as a message id, enqueues a one-time
 * AssignmentMessageThreadWorker, and observes that work's WorkInfo through AssignmentObserver mode
 * 1.
 */
package app.submit.assignment

import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import com.branelor.submit.assignment.ViewAssignmentFragment
import com.branelor.submit.assignment.worker.AssignmentMessageThreadWorker
import app.ui2.showSnackbarForResource
import kotlinx.coroutines.flow.FlowCollector

internal class AssignmentEventCollector(
    private val fragment: ViewAssignmentFragment,
    private val action: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (action) {
            0 -> {
                // The cast throws on null or on any value that is not an AssignmentEvent, so mode
                // 0 must only receive AssignmentEvent values.
                when (value as AssignmentEvent) {
                    is ShowError -> {
                        showSnackbarForResource(
                            fragment.binding.root,
                            R.string.error_general,
                            false,
                            14
                        )
                    }

                    is Submitted -> {
                        showSnackbarForResource(
                            fragment.binding.root,
                            R.string.assignment_detail_completion_message,
                            false,
                            14
                        )
                        // Only Submitted pops the back stack; ShowError keeps the screen open.
                        findNavController(fragment).popBackStack()
                    }
                }
            }

            else -> {
                // The String cast requires a non-null String, and the id reaches the worker under
                // the key message_id.
                val request = OneTimeWorkRequestBuilder<AssignmentMessageThreadWorker>()
                    .setInputData(workDataOf("message_id" to (value as String)))
                    .build()
                fragment.attachmentsAdapter.value.enqueue(request)
                // Observation is tied to viewLifecycleOwner, so updates stop when the fragment's
                // view is destroyed; each state change goes to AssignmentObserver mode 1.
                fragment.attachmentsAdapter.value.getWorkInfoByIdLiveData(request.id).observe(fragment.viewLifecycleOwner, Observer(AssignmentObserver(fragment, 1)))
            }
        }
    }
}
