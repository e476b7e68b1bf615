/*
 * Reads the required threadId argument of the thread info screen from a navigation Bundle.
 */
package app.chat.threadinfo

import android.os.Bundle
import androidx.navigation.NavArgs

data class ThreadInfoFragmentArgs(
    val threadId: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ThreadInfoFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = ThreadInfoFragmentArgs::class.java.classLoader
            // A missing key and a key holding null are separate cases, and both throw
            // IllegalArgumentException with their own message.
            if (!bundle.containsKey("threadId")) {
                throw IllegalArgumentException(
                    "Required argument \"threadId\" is missing and does not have an android:defaultValue",
                )
            }
            val threadId = bundle.getString("threadId") ?: throw IllegalArgumentException(
                "Argument \"threadId\" is marked as non-null but was passed a null value.",
            )
            return ThreadInfoFragmentArgs(threadId)
        }
    }
}
