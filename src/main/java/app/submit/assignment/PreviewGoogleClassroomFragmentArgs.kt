/*
 * Reads the assignment back from a navigation Bundle under the same "assignment" key the
 * navigation action writes, and throws instead of returning when that key is absent, null or of an
 * unsupported type.
 */
package app.submit.assignment

import android.os.Bundle
import android.os.Parcelable
import com.branelor.submit.assignment.AssignmentUI
import androidx.navigation.NavArgs
import java.io.Serializable

data class PreviewGoogleClassroomFragmentArgs(
    val assignment: AssignmentUI
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PreviewGoogleClassroomFragmentArgs {
            // Set before reading so a Parcelable assignment is unparcelled with this app's class
            // loader rather than the framework's.
            bundle.classLoader = PreviewGoogleClassroomFragmentArgs::class.java.classLoader
            val __assignment : AssignmentUI?
            if (bundle.containsKey("assignment")) {
                if (Parcelable::class.java.isAssignableFrom(AssignmentUI::class.java) ||
                        Serializable::class.java.isAssignableFrom(AssignmentUI::class.java)) {
                    // bundle.get returns whatever was stored; the cast throws ClassCastException
                    // if the key holds a different type.
                    __assignment = bundle.get("assignment") as AssignmentUI?
                } else {
                    throw UnsupportedOperationException(AssignmentUI::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key mapped to null gets its own message, separate from the missing-key
                // case below.
                if (__assignment == null) {
                    throw IllegalArgumentException("Argument \"assignment\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"assignment\" is missing and does not have an android:defaultValue")
            }
            return PreviewGoogleClassroomFragmentArgs(__assignment)
        }
    }
}
