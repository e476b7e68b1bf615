/*
 * Holds the thread screen's navigation arguments and rebuilds them from a Bundle in fromBundle.
 * Each key is read only when present. A missing "thread", "threadId", "classId" or "wardId"
 * becomes null, and a missing "report_success" becomes false, so even an empty Bundle yields a
 * complete object. The Bundle key for reportSuccess is "report_success", while the other keys
 * match their property names.
 */
package app.chat.thread

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.chat.ui.models.ThreadUI
import java.io.Serializable

data class MessagesThreadFragmentArgs(
  val thread: ThreadUI?,
  val reportSuccess: Boolean,
  val threadId: String?,
  val classId: String?,
  val wardId: String?
) : NavArgs {
  override fun toString(): String {
    val stringBuilder = StringBuilder("MessagesThreadFragmentArgs(")
    stringBuilder.append("thread=")
    stringBuilder.append(thread)
    stringBuilder.append(", ")
    stringBuilder.append("reportSuccess=")
    stringBuilder.append(reportSuccess)
    stringBuilder.append(", ")
    stringBuilder.append("threadId=")
    stringBuilder.append(threadId)
    stringBuilder.append(", ")
    stringBuilder.append("classId=")
    stringBuilder.append(classId)
    stringBuilder.append(", ")
    stringBuilder.append("wardId=")
    stringBuilder.append(wardId)
    stringBuilder.append(")")
    return stringBuilder.toString()
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MessagesThreadFragmentArgs {
      // The class loader is set before any read so that a Parcelable thread can be rebuilt with
      // this app's classes.
      bundle.setClassLoader(MessagesThreadFragmentArgs::class.java.classLoader)
      val __thread : ThreadUI?
      if (bundle.containsKey("thread")) {
        // When the key is present, ThreadUI must still be Parcelable or Serializable, or parsing
        // throws instead of returning null. The stored value is cast as is, so a stored null gives
        // a null thread.
        if (Parcelable::class.java.isAssignableFrom(ThreadUI::class.java) ||
            Serializable::class.java.isAssignableFrom(ThreadUI::class.java)) {
          __thread = bundle.get("thread") as ThreadUI?
        } else {
          throw UnsupportedOperationException(ThreadUI::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __thread = null
      }
      val __reportSuccess : Boolean
      if (bundle.containsKey("report_success")) {
        __reportSuccess = bundle.getBoolean("report_success")
      } else {
        __reportSuccess = false
      }
      val __threadId : String?
      if (bundle.containsKey("threadId")) {
        // getString also returns null when the key holds null or a value that is not a String, so
        // a present key does not guarantee a non-null id.
        __threadId = bundle.getString("threadId")
      } else {
        __threadId = null
      }
      val __classId : String?
      if (bundle.containsKey("classId")) {
        __classId = bundle.getString("classId")
      } else {
        __classId = null
      }
      val __wardId : String?
      if (bundle.containsKey("wardId")) {
        __wardId = bundle.getString("wardId")
      } else {
        __wardId = null
      }
      return MessagesThreadFragmentArgs(__thread, __reportSuccess, __threadId, __classId, __wardId)
    }
  }
}
