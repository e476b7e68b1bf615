/*
 * Sets three views in the messages list from the paging load state and the adapter's item count,
 * so the list's placeholder, prompt and spinner follow each new state.
 */
package app.chat.thread

import app.paging.FormsLoadedState
import app.paging.FormsUiState
import app.paging.LoadStateLoading
import app.extensions.isEmpty
import com.branelor.chat.ui.MessagesListFragment

suspend fun messagesListStateCollector(fragment: MessagesListFragment, uiState: FormsUiState) {
    val loadState = uiState.loadState
    val isLoaded = loadState is FormsLoadedState
    // 0 is View.VISIBLE and 8 is View.GONE; the two text views are never visible together, since
    // one needs the count empty and the other needs it not empty.
    fragment.binding.tvNoMessages.visibility = if (isLoaded && fragment.adapter.itemCount.isEmpty()) {
        0
    } else {
        8
    }
    fragment.binding.tvCreateMessage.visibility = if (isLoaded && !fragment.adapter.itemCount.isEmpty()) {
        0
    } else {
        8
    }
    fragment.binding.wlpProgressList.visibility = if (loadState is LoadStateLoading) {
        0
    } else {
        8
    }
}
