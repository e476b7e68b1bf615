package app.chat.thread

import androidx.recyclerview.widget.LinearLayoutManager
import com.branelor.chat.ui.MessagesListFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun MessagesListFragment.launchMessagesStartedCollection(
    layoutManager: LinearLayoutManager
) {
    // The pager is collected again each time the fragment reaches STARTED and cancelled when it
    // falls below.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectMessagesPager(layoutManager)
    }
}
