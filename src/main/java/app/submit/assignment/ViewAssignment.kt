/*
 * Navigation directions carrying one assignmentId for view_assignment_action, stored under the key
 * assignmentId that ViewAssignmentFragmentArgs.fromBundle reads back.
 */
package app.submit.assignment

import android.os.Bundle
import androidx.navigation.NavDirections

data class ViewAssignment(
    val assignmentId: String
) : NavDirections {
    override val actionId: Int
        get() = R.id.view_assignment_action

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("assignmentId", this.assignmentId)
            return result
        }
}
