package app.chat.thread

import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.messagesThreadAdapter
import com.branelor.chat.ui.viewModel

/**
 * Suspends for as long as the page flow emits; each page replaces the adapter's data.
 */
suspend fun MessagesThreadFragment.observeMessagesThread() {
    viewModel.loadMessagesPage().collect { messagesThreadAdapter.submitData(it) }
}

/** The thread's messages, page by page, into its list: the form ThreadEventHandler starts it in. */
suspend fun MessagesThreadObserver(fragment: MessagesThreadFragment) = fragment.observeMessagesThread()
