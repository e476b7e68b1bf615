/*
 * Holds the three required arguments of the submission history fragment and rebuilds them from a
 * navigation Bundle or from a SavedStateHandle. Keys are checked in declaration order, so when
 * several are bad the exception names the first in that order. Any absent or null value throws
 * IllegalArgumentException naming the argument.
 */
package app.submit.assignment

import android.os.Bundle
import android.os.Parcelable
import com.branelor.submit.assignment.SubmissionUI
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * Due date and max points stay strings; only absence and null are rejected, so any string value
 * passes both builders.
 */
data class SubmissionHistoryFragmentArgs(
    val submission: SubmissionUI,
    val assignmentDueDate: String,
    val assignmentMaxPoints: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubmissionHistoryFragmentArgs {
            // Set before any read so a Parcelable submission is unparcelled with this app's class
            // loader.
            bundle.classLoader = SubmissionHistoryFragmentArgs::class.java.classLoader
            val __submission : SubmissionUI?
            if (bundle.containsKey("submission")) {
                if (Parcelable::class.java.isAssignableFrom(SubmissionUI::class.java) ||
                        Serializable::class.java.isAssignableFrom(SubmissionUI::class.java)) {
                    // The type test is on the declared class; the stored object is only cast,
                    // throwing ClassCastException if another type sits under the key.
                    __submission = bundle.get("submission") as SubmissionUI?
                } else {
                    throw UnsupportedOperationException(SubmissionUI::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__submission == null) {
                    throw IllegalArgumentException("Argument \"submission\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"submission\" is missing and does not have an android:defaultValue")
            }
            val __assignmentDueDate : String?
            if (bundle.containsKey("assignmentDueDate")) {
                // getString gives null both for a stored null and for a value of another type, so
                // either case ends in the non-null error below.
                __assignmentDueDate = bundle.getString("assignmentDueDate")
                if (__assignmentDueDate == null) {
                    throw IllegalArgumentException("Argument \"assignmentDueDate\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"assignmentDueDate\" is missing and does not have an android:defaultValue")
            }
            val __assignmentMaxPoints : String?
            if (bundle.containsKey("assignmentMaxPoints")) {
                __assignmentMaxPoints = bundle.getString("assignmentMaxPoints")
                if (__assignmentMaxPoints == null) {
                    throw IllegalArgumentException("Argument \"assignmentMaxPoints\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"assignmentMaxPoints\" is missing and does not have an android:defaultValue")
            }
            // Reached only when all three values passed their checks, so the constructor never
            // receives null.
            return SubmissionHistoryFragmentArgs(__submission, __assignmentDueDate,
                    __assignmentMaxPoints)
        }

        /** The same arguments read from a view model's saved state, with the same checks. */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SubmissionHistoryFragmentArgs {
            // Unlike fromBundle, an absent key and a key holding null give the same "missing"
            // message here, and no Parcelable or Serializable check is made.
            val submission = savedStateHandle.get<SubmissionUI>("submission")
                ?: throw IllegalArgumentException("Required argument \"submission\" is missing and does not have an android:defaultValue")
            val assignmentDueDate = savedStateHandle.get<String>("assignmentDueDate")
                ?: throw IllegalArgumentException("Required argument \"assignmentDueDate\" is missing and does not have an android:defaultValue")
            val assignmentMaxPoints = savedStateHandle.get<String>("assignmentMaxPoints")
                ?: throw IllegalArgumentException("Required argument \"assignmentMaxPoints\" is missing and does not have an android:defaultValue")
            return SubmissionHistoryFragmentArgs(submission, assignmentDueDate, assignmentMaxPoints)
        }
    }
}
