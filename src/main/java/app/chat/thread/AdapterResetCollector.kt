package app.chat.thread

import com.branelor.chat.ui.MessagesListFragment
import app.extensions.isPositive
import app.badges2.BadgeType
import com.branelor.app.main.activity.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlin.coroutines.Continuation

fun MessagesListFragment.onAdapterReset(it: Int) {
    // Nothing happens for zero or negative values.
    if (it.isPositive()) adapter.refresh()
}

/**
 * Reloads the list while its view lives ([onAdapterReset]) each time the live badge subscription
 * pushes a new messages count for the class the list shows; the count already there when the view
 * starts is skipped, as the list loads it anyway. [continuation] is the compiled lambda's own and
 * carries nothing.
 */
fun AdapterResetCollector(
    fragment: MessagesListFragment,
    continuation: Continuation<Unit>?,
): suspend CoroutineScope.() -> Unit = {
    (fragment.requireActivity() as MainActivity).badgesNotifier.updates.drop(1).filterNotNull()
        .filter { it.badgeType == BadgeType.MESSAGES && it.classId == fragment.messagesViewModel.repository.classId.value }
        .collect { fragment.onAdapterReset(it.count) }
}
