/*
 * Navigation action that takes one thread from the messages screen to the thread screen. It
 * supplies the action's id and packs the thread into the argument bundle under the key "thread".
 * Equality and hash depend on the thread alone, so two directions for equal threads compare equal.
 */
package app.chat.thread

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.chat.R
import com.branelor.chat.ui.models.ThreadUI
import java.io.Serializable

class ActionMessagesToThreadDirections(
    val thread: ThreadUI
) : NavDirections {
    override val actionId = R.id.action_messages_fragment_to_messages_thread_fragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check runs on the declared class, so ThreadUI goes in as Parcelable when it
            // implements that and otherwise as Serializable; if it is neither, every read of
            // arguments throws.
            if (Parcelable::class.java.isAssignableFrom(ThreadUI::class.java)) {
                result.putParcelable("thread", this.thread as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ThreadUI::class.java)) {
                result.putSerializable("thread", this.thread as Serializable)
            } else {
                throw UnsupportedOperationException(ThreadUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun hashCode(): Int {
        var result = thread.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionMessagesFragmentToMessagesThreadFragment(thread=$thread)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionMessagesToThreadDirections) return false
        if (thread != other.thread) return false
        return true
    }
}
