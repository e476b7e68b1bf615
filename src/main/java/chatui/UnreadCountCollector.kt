package chatui

import com.branelor.app.main.activity.MainActivity
import com.branelor.chat.ui.MessagesListFragment
import kotlin.coroutines.Continuation

/**
 * The number of the list's threads that hold unread messages, reported to the badge subscription
 * as the app's own unread message count (BadgesNotifier.update). [continuation] is the compiled
 * lambda's own and carries nothing.
 */
fun UnreadCountCollector(
    fragment: MessagesListFragment,
    continuation: Continuation<Unit>?,
): suspend (Int) -> Unit = { (fragment.requireActivity() as MainActivity).badgesNotifier.update(it) }
