/*
 * Navigation directions for the submit-assignment action. Each read of arguments builds a new
 * Bundle that holds the assignment ID under the key assignmentId.
 */
package app.submit.assignment

import android.os.Bundle
import com.branelor.submit.R
import androidx.navigation.NavDirections

data class SubmitAssignment(val assignmentId: String) : NavDirections {

    override val actionId: Int
        get() = R.id.action_submit_assignment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("assignmentId", this.assignmentId)
            return result
        }
}
