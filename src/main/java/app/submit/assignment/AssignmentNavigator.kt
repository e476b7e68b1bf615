/*
 * Zero-argument callback chosen by action code: 0 uploads attachments through submitViewModel,
 * pops the fragment's back stack and returns Unit; any other code returns the WorkManager for the
 * fragment's context.
 */
package app.submit.assignment

import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import androidx.work.WorkManager
import com.branelor.submit.assignment.ViewAssignmentFragment

internal class AssignmentNavigator(
    private val fragment: ViewAssignmentFragment,
    private val action: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (action) {
            0 -> {
                fragment.submitViewModel.uploadAttachments()
                findNavController(fragment).popBackStack()
                Unit
            }

            else -> WorkManager.getInstance(fragment.requireContext())
        }
    }
}
