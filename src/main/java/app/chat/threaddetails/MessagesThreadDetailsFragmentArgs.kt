/*
 * Holds the navigation arguments for the thread details screen: a required message and an optional
 * thread. fromBundle reads both from a Bundle under the keys "item" and "thread". A missing or
 * null item throws, while a missing thread becomes null. equals and hashCode both take both fields
 * into account.
 */
package app.chat.threaddetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.ThreadUI
import java.io.Serializable

data class MessagesThreadDetailsFragmentArgs(
  public val item: MessageUI,
  public val thread: ThreadUI?
) : NavArgs {
  public override fun equals(other: Any?): Boolean {
    if (other == null) return false
    if (this === other) return true
    if (other !is MessagesThreadDetailsFragmentArgs) return false
    if (this.item != other.item) return false
    if (this.thread != other.thread) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = this.item.hashCode()
    // A null thread adds 0, so an item hashing to 5 with no thread gives 31 * 5 + 0 = 155.
    result = 31 * result + (this.thread?.hashCode() ?: 0)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): MessagesThreadDetailsFragmentArgs {
      // The class loader is set before any read so the bundle can resolve MessageUI and ThreadUI
      // when it unmarshals Parcelable values.
      bundle.classLoader = MessagesThreadDetailsFragmentArgs::class.java.classLoader
      val __item : MessageUI?
      if (bundle.containsKey("item")) {
        // The check is made on the declared class, not on the stored value, so a MessageUI type
        // that is neither Parcelable nor Serializable throws even when the key is present.
        if (Parcelable::class.java.isAssignableFrom(MessageUI::class.java) ||
            Serializable::class.java.isAssignableFrom(MessageUI::class.java)) {
          __item = bundle.get("item") as MessageUI?
        }
        else {
          throw UnsupportedOperationException(MessageUI::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but maps to null is rejected, because the constructor's item
        // parameter is non-null.
        if (__item == null) {
          throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.")
        }
      }
      else {
        throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
      }
      val __thread : ThreadUI?
      if (bundle.containsKey("thread")) {
        if (Parcelable::class.java.isAssignableFrom(ThreadUI::class.java) ||
            Serializable::class.java.isAssignableFrom(ThreadUI::class.java)) {
          __thread = bundle.get("thread") as ThreadUI?
        }
        else {
          throw UnsupportedOperationException(ThreadUI::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      }
      else {
        // An absent "thread" key is not an error, so callers may leave it out.
        __thread = null
      }
      return MessagesThreadDetailsFragmentArgs(__item, __thread)
    }
  }
}
