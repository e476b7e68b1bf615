/*
 * Navigation directions that carry one AssignmentUI to a fixed destination id, building a new
 * Bundle that holds it under the key "assignment" every time arguments is read.
 */
package app.submit.assignment

import android.os.Bundle
import android.os.Parcelable
import com.branelor.submit.R
import com.branelor.submit.assignment.AssignmentUI
import androidx.navigation.NavDirections
import java.io.Serializable

data class PreviewGoogleClassroomAction(
    val assignment: AssignmentUI
) : NavDirections {
    override val actionId: Int
        get() = R.id.preview_google_classroom

    override val arguments: Bundle get() {
        val result = Bundle()
        // Parcelable is tested first, so a type implementing both is stored as Parcelable; a type
        // implementing neither throws only when arguments is read, not when the action is built.
        if (Parcelable::class.java.isAssignableFrom(AssignmentUI::class.java)) {
            result.putParcelable("assignment", this.assignment as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AssignmentUI::class.java)) {
            result.putSerializable("assignment", this.assignment as Serializable)
        } else {
            throw UnsupportedOperationException(AssignmentUI::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun toString(): String = "PreviewGoogleClassroom(assignment=$assignment)"
}
