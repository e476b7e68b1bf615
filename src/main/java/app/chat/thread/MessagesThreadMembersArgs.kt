/*
 * Rebuilds the members-screen arguments from a navigation Bundle; fromBundle requires a non-null
 * "threadId" string and throws IllegalArgumentException when the key is absent or holds null, with
 * a distinct message for each case.
 */
package app.chat.thread

import android.os.Bundle
import androidx.navigation.NavArgs

data class MessagesThreadMembersArgs(
    val threadId: String
) : NavArgs {
    override fun toString(): String = "MessagesThreadMembersFragmentArgs(threadId=$threadId)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MessagesThreadMembersArgs {
            bundle.setClassLoader(MessagesThreadMembersArgs::class.java.classLoader)
            val __threadId : String?
            if (bundle.containsKey("threadId")) {
                __threadId = bundle.getString("threadId")
                // A key that is present but holds a null value is rejected just like a missing
                // key.
                if (__threadId == null) {
                    throw IllegalArgumentException("Argument \"threadId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"threadId\" is missing and does not have an android:defaultValue")
            }
            return MessagesThreadMembersArgs(__threadId)
        }
    }
}
