/*
 * Reads the report screen's navigation arguments from a Bundle: a required non-null message under
 * "item" and an optional thread under "thread".
 */
package app.chat.thread

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.ThreadUI
import java.io.Serializable

data class ReportMessageFragmentArgs(
    val item: MessageUI,
    val thread: ThreadUI?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReportMessageFragmentArgs {
            // Sets the class loader so that Parcelable or Serializable values can be unmarshalled
            // from the bundle.
            bundle.setClassLoader(ReportMessageFragmentArgs::class.java.classLoader)
            if (bundle.containsKey("item")) {
                // Fails with UnsupportedOperationException if MessageUI is neither Parcelable nor
                // Serializable, since the bundle could not have carried it.
                if (!Parcelable::class.java.isAssignableFrom(MessageUI::class.java) && !Serializable::class.java.isAssignableFrom(MessageUI::class.java)) {
                    throw UnsupportedOperationException(MessageUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected below rather than accepted.
                val item: MessageUI? = bundle.get("item") as MessageUI?
                if (item == null) {
                    throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.")
                } else {
                    // Thread stays null when its key is absent or stored as null.
                    var thread: ThreadUI? = null
                    if (bundle.containsKey("thread")) {
                        if (!Parcelable::class.java.isAssignableFrom(ThreadUI::class.java) && !Serializable::class.java.isAssignableFrom(ThreadUI::class.java)) {
                            throw UnsupportedOperationException(ThreadUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                        }

                        thread = bundle.get("thread") as ThreadUI?
                    }

                    return ReportMessageFragmentArgs(item, thread)
                }
            } else {
                // A bundle without "item" fails at once.
                throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
            }
        }
    }

}
