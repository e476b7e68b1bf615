/*
 * Defines the navigation action from the thread info screen to the attachments screen. Its only
 * argument is the thread id.
 */
package app.chat.threadinfo

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.chat.R

data class ActionThreadInfoFragmentToMessagesThreadAttachmentsFragment(val threadId: String) : NavDirections {

    override val actionId: Int = R.id.action_thread_info_to_attachments

    override val arguments: Bundle
        get() {
            // A new Bundle is built each time the arguments are read.
            val bundle = Bundle()
            bundle.putString("threadId", threadId)
            return bundle
        }
}
