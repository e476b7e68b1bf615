package chatui

import app.chat.thread.ChatCacheLoader
import com.branelor.chat.ui.MessagesListViewModel
import kotlin.coroutines.Continuation

/**
 * The work of opening a thread from the list: its stored snapshot marked read, which is what
 * [ChatCacheLoader] does, under the name the list's openThread calls. [continuation] is the
 * compiled lambda's own and carries nothing.
 */
fun ThreadOpenedTask(
    viewModel: MessagesListViewModel,
    threadId: String,
    continuation: Continuation<Unit>?,
) = ChatCacheLoader(viewModel, threadId)
