package app.chat.thread

import android.view.MenuItem
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.attachment.model.AttachmentUI
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.viewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * What the thread screen shows (ThreadCallback 8): [NEW_MESSAGE] a thread's messages with the
 * sender box, which sends; [RECIPIENT] a new chat's recipients to choose from.
 */
enum class ThreadType {
    NEW_MESSAGE,
    RECIPIENT;

    companion object {
        /** A new chat with nobody chosen yet: the recipients show. */
        val NewThread = RECIPIENT
    }
}

/** A thread is open (found, created or opened from the list): its messages show. */
object ThreadState {
    val ExistingThread = ThreadType.NEW_MESSAGE
}

/** The result of an action on a message (ThreadCallback 6): a [MessageIdAction] done, or [Failed]. */
abstract class MessageAction {
    object Failed : MessageAction()
}

/** The dialog the thread shows over its messages; [None] when none. */
sealed class DialogState {
    object None : DialogState()
}

/** A picture attached to the next message (the sender box's picture strip). */
typealias ImageData = AttachmentUI

/** A file other than a picture attached to the next message (the sender box's file strip). */
typealias DocumentData = AttachmentUI

/** Collects [flow] into [collector] each time this lifecycle reaches [state], until it drops below. */
suspend fun <T> Lifecycle.flowRepeat(flow: Flow<T>, state: Lifecycle.State, collector: FlowCollector<T>) =
    repeatOnLifecycle(state) { flow.collect(collector) }

/** The thread's overflow menu: kind 0, "Mark all as read", marks the open thread read. */
class CookieCallback(private val fragment: MessagesThreadFragment, private val kind: Int) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        fragment.viewModel.markThreadRead()
        return true
    }
}

/** The camera permission prompt's buttons (ThreadCallback 13): kind 0 asks for the camera, kind 1 declines. */
typealias LoginFlowCoroutine = thread.LoginFlowCoroutine

/** A result that holds its value, as the thread loaders test for it. */
typealias ApiResultSuccess<T> = app.result.Success<T>
