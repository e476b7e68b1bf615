/*
 * Navigation direction from the report screen back to the message thread. It packs the thread, the
 * report outcome and the optional thread, class and ward ids into a Bundle.
 */
package app.chat.thread

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.chat.ui.models.ThreadUI
import java.io.Serializable

data class ReportMessageToThreadAction(
    val thread: ThreadUI?,
    val reportSuccess: Boolean,
    val threadId: String?,
    val classId: String?,
    val wardId: String?
) : NavDirections {

    override val actionId: Int
        get() = 2131361907

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // ThreadUI is stored as Parcelable if it implements that, otherwise as Serializable.
            // If it implements neither, no "thread" key is written.
            if (Parcelable::class.java.isAssignableFrom(ThreadUI::class.java)) {
                result.putParcelable("thread", this.thread as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ThreadUI::class.java)) {
                result.putSerializable("thread", this.thread as Serializable?)
            }
            result.putBoolean("report_success", this.reportSuccess)
            // Null ids are stored as null values under their keys rather than left out.
            result.putString("threadId", this.threadId)
            result.putString("classId", this.classId)
            result.putString("wardId", this.wardId)
            return result
        }

    override fun toString(): String =
        "ActionReportMessageFragmentToMessagesThreadFragment(thread=" + thread +
            ", reportSuccess=" + reportSuccess +
            ", threadId=" + threadId +
            ", classId=" + classId +
            ", wardId=" + wardId + ")"

}
