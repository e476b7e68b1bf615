/*
 * Navigates from the thread info screen to its attachments when an incoming event equals
 * RefreshSchoolsAction.Refresh, using the thread id from the view model's current state.
 */
package app.chat.threadinfo

import androidx.navigation.fragment.findNavController
import com.branelor.chat.ui.threadinfo.ThreadInfoFragment

class AttachmentsNavigationCollector(private val fragment: ThreadInfoFragment) {

    suspend fun collect(value: SchoolsEvent) {
        if (value == RefreshSchoolsAction.Refresh) {
            val navController = fragment.findNavController()
            // A null thread id becomes an empty string and does not stop navigation.
            val threadId = fragment.getViewModel()
                .getStateFlow().value
                .threadId ?: ""
            navController.navigate(ActionThreadInfoFragmentToMessagesThreadAttachmentsFragment(threadId))
        }
    }
}
