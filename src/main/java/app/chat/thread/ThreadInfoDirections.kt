/*
 * Navigation action to the thread info screen. It carries only a thread id, which is put into a
 * new Bundle under "threadId" on each read.
 */
package app.chat.thread

import android.os.Bundle
import androidx.navigation.NavDirections

class ThreadInfoDirections(public val threadId: String) : NavDirections {
  override val actionId: Int = R.id.action_messageThreadFragment_to_threadInfo

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("threadId", this.threadId)
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is ThreadInfoDirections) return false
    if (threadId != other.threadId) return false
    return true
  }

  /**
   * Equality and hashing use only threadId, so two actions for the same thread are
   * interchangeable.
   */
  override fun hashCode(): Int {
    var result = threadId.hashCode()
    return result
  }

  override fun toString(): String =
      "ActionMessageThreadFragmentToMessagesThreadInfoFragment(threadId=$threadId)"
}
