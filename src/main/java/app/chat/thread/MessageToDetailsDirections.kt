/*
 * Navigation action from the thread screen to message details, carrying a message and an optional
 * thread. The arguments getter builds a new Bundle on every read and stores the message under
 * "item" and the thread under "thread". It picks the Parcelable or Serializable put by checking
 * the MessageUI and ThreadUI classes at runtime. Equality and hashing cover both values, so two
 * actions with equal payloads compare equal.
 */
package app.chat.thread

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.ThreadUI
import java.io.Serializable

class MessageToDetailsDirections(public val item: MessageUI, public val thread: ThreadUI?) : NavDirections {
  override val actionId: Int = R.id.action_messageThreadFragment_to_messageDetails

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // Parcelable is checked first, so a type implementing both interfaces is stored as
      // Parcelable; a message type implementing neither makes every read of arguments throw.
      if (Parcelable::class.java.isAssignableFrom(MessageUI::class.java)) {
        result.putParcelable("item", this.item as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(MessageUI::class.java)) {
        result.putSerializable("item", this.item as Serializable)
      } else {
        throw UnsupportedOperationException(MessageUI::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Unlike the message, a thread type that is neither Parcelable nor Serializable is left out
      // of the Bundle without an error, and a null thread is stored as a null value.
      if (Parcelable::class.java.isAssignableFrom(ThreadUI::class.java)) {
        result.putParcelable("thread", this.thread as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(ThreadUI::class.java)) {
        result.putSerializable("thread", this.thread as Serializable?)
      }
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is MessageToDetailsDirections) return false
    if (item != other.item) return false
    if (thread != other.thread) return false
    return true
  }

  override fun hashCode(): Int {
    var result = item.hashCode()
    // A null thread hashes to 0, so a message with no thread hashes to 31 times the message's own
    // hash.
    result = 31 * result + thread.hashCode()
    return result
  }

  override fun toString(): String =
      "ActionMessageThreadFragmentToMessageDetailsFragment(item=$item, thread=$thread)"
}
