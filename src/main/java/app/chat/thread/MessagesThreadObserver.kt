package app.chat.thread

import com.branelor.chat.ui.MessagesThreadFragment

/**
 * Suspends for as long as the page flow emits; each page replaces the adapter's data.
 */
suspend fun MessagesThreadFragment.observeMessagesThread() {
    viewModel.loadMessagesPage().collect { messagesThreadAdapter.submitData(it) }
}
