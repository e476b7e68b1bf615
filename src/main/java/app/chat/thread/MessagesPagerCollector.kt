/*
 * Collects the view model's pager stream and hands each paging snapshot, with the layout manager,
 * to collectMessagesPaging; a newer snapshot cancels the previous one.
 */
package app.chat.thread

import androidx.recyclerview.widget.LinearLayoutManager
import com.branelor.chat.ui.MessagesListFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun MessagesListFragment.collectMessagesPager(
    layoutManager: LinearLayoutManager
) {
    messagesViewModel
        .getPager()
        .collectLatest {
            collectMessagesPaging(it, layoutManager)
        }
}
