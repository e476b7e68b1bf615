/*
 * Rebuilds the assignmentId argument from a Bundle and fails with IllegalArgumentException when
 * the key is absent or holds null.
 */
package app.submit.assignment

import android.os.Bundle
import androidx.navigation.NavArgs

data class ViewAssignmentFragmentArgs(
    val assignmentId: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ViewAssignmentFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.setClassLoader(ViewAssignmentFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("assignmentId")) {
                throw IllegalArgumentException(
                    "Required argument \"assignmentId\" is missing and does not have an android:defaultValue"
                )
            }
            // A key that is present but holds null passes the containsKey check and is rejected
            // here, so absence and null give distinct messages.
            val assignmentId = bundle.getString("assignmentId") ?: throw IllegalArgumentException(
                "Argument \"assignmentId\" is marked as non-null but was passed a null value."
            )
            return ViewAssignmentFragmentArgs(assignmentId)
        }
    }
}
