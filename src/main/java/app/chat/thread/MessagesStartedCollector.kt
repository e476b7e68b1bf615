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

/**
 * The list's pages collected while the screen is started, under the name the messages list
 * launches it by (a second body of that name: the list's, beside the thread's cache marking).
 * [continuation] is the compiled lambda's own and carries nothing.
 */
fun ChatCacheLoader(
    fragment: MessagesListFragment,
    layoutManager: LinearLayoutManager,
    continuation: kotlin.coroutines.Continuation<Unit>?,
): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { fragment.launchMessagesStartedCollection(layoutManager) }

/**
 * Whom the list is for (the view model's filteredRooms: the guardian's wards, else the user), read
 * out with the screen's title, as the stream's header is. [continuation] is the compiled lambda's
 * own and carries nothing.
 */
fun MessagesStartedCollector(
    fragment: MessagesListFragment,
    continuation: kotlin.coroutines.Continuation<Unit>?,
): suspend (String) -> Unit = { fragment.binding.titleText.contentDescription = it }
