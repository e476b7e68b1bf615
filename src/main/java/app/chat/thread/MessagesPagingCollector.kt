/*
 * Feeds one paging snapshot to the list adapter, then handles a passed thread id and keeps the
 * newest row in view.
 */
package app.chat.thread

import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import com.branelor.chat.ui.MessagesListFragment
import app.models.tasks.ChatUI as MessageUI

suspend fun MessagesListFragment.collectMessagesPaging(
    pagingData: PagingData<MessageUI>,
    layoutManager: LinearLayoutManager
) {
    // Handed to the adapter without suspending here, so the lines below run on each emission.
    adapter.submitData(viewLifecycleOwner.lifecycle, pagingData)
    // The arguments are cleared and dropped once read, so a chatThreadId loads its sender only on
    // the first snapshot.
    arguments?.getString("chatThreadId")?.let {
        arguments?.clear()
        arguments = null
        messagesViewModel.loadSenderInThread(it)
    }
    if (hasScrolled) {
        // Within 3 rows of the top, including -1 when no row is fully visible, the list jumps to
        // row 0 after the next layout pass.
        if (layoutManager.findFirstCompletelyVisibleItemPosition() <= 3) {
            binding
                .messagesRecycler
                .post {
                    binding.messagesRecycler.scrollToPosition(0)
                }
        }
    }
}
