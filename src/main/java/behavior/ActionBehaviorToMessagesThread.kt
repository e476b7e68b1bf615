/*
 * Builds the navigation request from the behavior screen to a messages thread. It passes one
 * ThreadUI in a Bundle under the key "thread", as a Parcelable or, failing that, a Serializable.
 */
package behavior

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.chat.ui.models.ThreadUI
import java.io.Serializable

data class ActionBehaviorToMessagesThread(
    val thread: ThreadUI,
) : NavDirections {
    override val actionId: Int get() = R.id.action_behaviorFragment_to_MessagesThreadFragment
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check looks at the ThreadUI class, not the runtime object. Parcelable wins when
            // the class implements both. If it implements neither, every read of arguments throws
            // UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(ThreadUI::class.java)) {
                result.putParcelable("thread", this.thread as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ThreadUI::class.java)) {
                result.putSerializable("thread", this.thread as Serializable)
            } else {
                throw UnsupportedOperationException(ThreadUI::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun toString(): String = "ActionBehaviorFragmentToMessagesThreadFragment(thread=$thread)"
}
