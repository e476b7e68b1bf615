package app.submit.assignment

import androidx.work.WorkManager
import com.branelor.submit.assignment.SubmitAssignmentFragment

class AssignmentActionLambda(val fragment: SubmitAssignmentFragment, val id: Int) : () -> Any {
    /**
     * Id 0 starts the upload and navigates in the same step; the view model call must not depend
     * on the fragment surviving the navigation.
     */
    override fun invoke(): Any = when (id) {
        0 -> {
            fragment.submitAssignmentViewModel.uploadAttachments()
            J0.d_2.i(fragment).o()
            Unit
        }

        else -> WorkManager.getInstance(fragment.requireContext())
    }
}
