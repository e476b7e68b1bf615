/*
 * Describes the navigation from the thread screen to the submit-assignment graph, carrying one
 * assignment id; arguments packs it into a new Bundle under the "assignmentId" key, and equality,
 * hashing and toString depend on that id alone.
 */
package app.chat.thread

import android.os.Bundle
import androidx.navigation.NavDirections

class ActionThreadToSubmitAssignmentArgs(
    val assignmentId: String

) : NavDirections {
    override val actionId: Int
        get() = R.id.action_threadFragment_to_submitAssignmentNavGraph

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("assignmentId", this.assignmentId)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class is compared, so two instances are equal only when their assignment ids
        // match.
        if (other == null || other::class != ActionThreadToSubmitAssignmentArgs::class) return false

        other as ActionThreadToSubmitAssignmentArgs

        if (assignmentId != other.assignmentId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = assignmentId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionThreadFragmentToSubmitAssignmentNavGraph(assignmentId=$assignmentId)"
    }
}
