/*
 * Describes navigation to the submission history destination and carries the chosen submission,
 * the due date and the maximum points as bundle arguments. Two instances are equal when all three
 * values match, and toString lists them.
 */
package app.submit.assignment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.submit.R
import com.branelor.submit.assignment.SubmissionUI
import java.io.Serializable

class ViewSubmissionHistoryDirections(
    val submission: SubmissionUI,
    val assignmentDueDate: String,
    val assignmentMaxPoints: String
) : NavDirections {

    override val actionId = R.id.view_submission_history

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // A new Bundle is built on every read. Parcelable is checked before Serializable, so a
            // type that implements both is stored as Parcelable, and a type that implements
            // neither throws.
            if (Parcelable::class.java.isAssignableFrom(SubmissionUI::class.java)) {
                result.putParcelable("submission", this.submission as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SubmissionUI::class.java)) {
                result.putSerializable("submission", this.submission as Serializable)
            } else {
                throw UnsupportedOperationException("${SubmissionUI::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            // The receiving side must read these exact keys, and both strings are stored as given.
            result.putString("assignmentDueDate", this.assignmentDueDate)
            result.putString("assignmentMaxPoints", this.assignmentMaxPoints)
            return result
        }

    override fun equals(other: Any?): Boolean {
        return this === other
                || (other is ViewSubmissionHistoryDirections
                && submission == other.submission
                && assignmentDueDate == other.assignmentDueDate
                && assignmentMaxPoints == other.assignmentMaxPoints)
    }

    /**
     * The hash combines the three fields with multiplier 31, giving 961·h(submission) +
     * 31·h(dueDate) + h(maxPoints) in Int arithmetic that may wrap. It uses the same fields that
     * equals compares.
     */
    override fun hashCode(): Int {
        var result = submission.hashCode()
        result = 31 * result + assignmentDueDate.hashCode()
        result = 31 * result + assignmentMaxPoints.hashCode()
        return result
    }

    override fun toString() = "ViewSubmissionHistory(submission=${submission}, assignmentDueDate=${assignmentDueDate}, assignmentMaxPoints=${assignmentMaxPoints})"
}
