/*
 * While the fragment is at least STARTED, feeds each new page of attachments from the view model
 * into its adapter, and it stops and restarts with the lifecycle.
 */
package app.chat.messages

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.chat.ui.attachments.MessagesThreadAttachmentsFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun MessagesThreadAttachmentsFragment.startThreadAttachments() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        // collectLatest cancels a submitData still in progress when newer paging data arrives.
        viewModel.pagedAttachments.collectLatest {
            attachmentsAdapter.submitData(it)
        }
    }
}
