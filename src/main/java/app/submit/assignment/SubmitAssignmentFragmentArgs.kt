/*
 * Navigation arguments that hold one required, non-null assignmentId. fromBundle throws
 * IllegalArgumentException when the key is absent or its value is null.
 */
package app.submit.assignment

import android.os.Bundle
import androidx.navigation.NavArgs

data class SubmitAssignmentFragmentArgs(
    val assignmentId: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubmitAssignmentFragmentArgs {
            // The class loader is set before any read, so the bundle can unparcel its contents
            // with this app's classes.
            bundle.setClassLoader(SubmitAssignmentFragmentArgs::class.java.classLoader)
            val __assignmentId : String?
            if (bundle.containsKey("assignmentId")) {
                __assignmentId = bundle.getString("assignmentId")
                if (__assignmentId == null) {
                    throw IllegalArgumentException("Argument \"assignmentId\" is marked as non-null but was passed a null value.")
                }

            } else {
                throw IllegalArgumentException("Required argument \"assignmentId\" is missing and does not have an android:defaultValue")
            }

            return SubmitAssignmentFragmentArgs(__assignmentId)
        }
    }
}
