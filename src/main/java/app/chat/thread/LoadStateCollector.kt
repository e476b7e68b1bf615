/*
 * Shows the loading indicator only while the adapter is appending a further page, and hides it on
 * error or when idle.
 */
package app.chat.thread

import androidx.paging.LoadState
import com.branelor.chat.ui.MessagesListFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun MessagesListFragment.collectLoadStates() {
    adapter.loadStateFlow.collectLatest {
        when (it.append) {
            is LoadState.Error -> binding.loadingIndicator.hide()
            is LoadState.Loading -> binding.loadingIndicator.show()
            is LoadState.NotLoading -> binding.loadingIndicator.hide()
        }
    }
}
