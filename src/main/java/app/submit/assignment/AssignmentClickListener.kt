/*
 * Click handler whose behaviour is set by its action code: 2 submits, 3 calls updateHasChanges,
 * and 0, 1 or any other code resets the attachment lists.
 */
package app.submit.assignment

import android.view.View
import com.branelor.submit.assignment.ViewAssignmentFragment

internal class AssignmentClickListener(
    private val fragment: ViewAssignmentFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> fragment.resetAttachmentLists()
            2 -> fragment.submitViewModel.submitAssignment()
            1 -> fragment.resetAttachmentLists()
            3 -> fragment.submitViewModel.updateHasChanges()
            else -> {
                fragment.resetAttachmentLists()
            }
        }
    }
}
