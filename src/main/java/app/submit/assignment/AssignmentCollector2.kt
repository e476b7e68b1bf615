/*
 * Handles values collected from the fragment's flows, with id choosing how each value is read.
 * With id 0 the value is cast to AssignmentEvent. A done event shows a snackbar and pops the back
 * stack, a failed event shows a snackbar, and anything else, null included, does nothing. With any
 * other id the value is a message id string, which goes into a one-time request for
 * AssignmentMessageThreadWorker. That work is enqueued, and its state is observed by
 * SubmitAssignmentHandler with id 6.
 */
package app.submit.assignment

import androidx.lifecycle.Observer
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import app.ui2.showSnackbarForResource
import com.branelor.submit.assignment.SubmitAssignmentFragment
import com.branelor.submit.assignment.worker.AssignmentMessageThreadWorker
import kotlinx.coroutines.flow.FlowCollector

class AssignmentCollector2(val fragment: SubmitAssignmentFragment, val id: Int) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (id) {
            0 -> {
                when (value as AssignmentEvent?) {
                    is AssignmentEventDone -> {
                        fragment.requireBinding().root.showSnackbarForResource(2132018040)
                        androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack()
                    }

                    is AssignmentEventFailed -> {
                        fragment.requireBinding().root.showSnackbarForResource(2132017721)
                    }

                    else -> Unit
                }
            }

            else -> {
                // Hands the message id to the worker and watches the work's state
                val oneTimeWorkRequest =
                    OneTimeWorkRequest.Builder(AssignmentMessageThreadWorker::class.java)
                        .setInputData(
                            Data.Builder().putString("message_id", value as String?).build()
                        )
                        .build()
                fragment.workManager.enqueue(oneTimeWorkRequest)
                // Observing through viewLifecycleOwner stops delivery of work states once the
                // fragment's view is destroyed.
                fragment.workManager.getWorkInfoByIdLiveData(oneTimeWorkRequest.id).observe(
                    fragment.viewLifecycleOwner,
                    Observer(SubmitAssignmentHandler(fragment, 6))
                )
            }
        }
    }
}
