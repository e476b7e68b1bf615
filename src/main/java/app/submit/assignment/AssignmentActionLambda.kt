/*
 * Runs one of two actions chosen by id. With id 0 it uploads the view model's attachments, pops
 * the back stack and returns Unit. With any other id it returns the WorkManager instance for the
 * fragment's context.
 */
package app.submit.assignment

import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import androidx.work.WorkManager
import com.branelor.submit.assignment.SubmitAssignmentFragment

class AssignmentActionLambda(val fragment: SubmitAssignmentFragment, val id: Int) : () -> Any {
    override fun invoke(): Any = when (id) {
        0 -> {
            fragment.submitAssignmentViewModel.uploadAttachments()
            findNavController(fragment).popBackStack()
            Unit
        }

        else -> WorkManager.getInstance(fragment.requireContext())
    }
}
