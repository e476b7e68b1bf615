/*
 * Rebuilds navigation arguments from a Bundle and requires a non-null string under "threadId". A
 * missing key and a null value each throw their own IllegalArgumentException.
 */
package app.chat.messages

import android.os.Bundle
import androidx.navigation.NavArgs

data class MessagesThreadAttachmentsFragmentArgs(val threadId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MessagesThreadAttachmentsFragmentArgs {
            // Lets any parcelable contents of the bundle be read with this class's loader.
            bundle.setClassLoader(MessagesThreadAttachmentsFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("threadId")) {
                throw IllegalArgumentException("Required argument \"threadId\" is missing and does not have an android:defaultValue")
            }
            val threadId = bundle.getString("threadId")
                ?: throw IllegalArgumentException("Argument \"threadId\" is marked as non-null but was passed a null value.")
            return MessagesThreadAttachmentsFragmentArgs(threadId)
        }
    }
}
