/*
 * Loads the thread info screen for a ScreenLoaded event. It stores the thread id in state, looks
 * up the chat, and, when the chat is found, stores its UI model and the other participants. It
 * then points the paged data source factory at the thread and invalidates it. State writes use
 * compare-and-set retry loops, so concurrent updates are not lost.
 */
package app.chat.threadinfo

import app.chat.ChatLookupNone
import app.chat.ChatResult
import com.branelor.chat.ui.threadinfo.ThreadInfoViewModel

class ThreadInfoLoader(
    private val viewModel: ThreadInfoViewModel,
    private val event: LanguageSelectionState,
) {

    suspend fun load() {
        // Any other LanguageSelectionState throws ClassCastException.
        val threadEvent = event as ScreenLoaded
        val threadId = threadEvent.threadId
        val eventFlow = viewModel.state
        while (true) {
            val current = eventFlow.value
            // This retries when another writer changed the state between the read and the write.
            if (eventFlow.compareAndSet(
                    expect = current,
                    update = current.copy(threadId = threadEvent.threadId),
                )
            ) {
                break
            }
        }
        val chatResult = viewModel.getChatThreadUseCase.lookup(threadId)
        // Any other result keeps the previous threadUI and participants.
        if (chatResult != ChatLookupNone && chatResult is ChatResult) {
            val userId = viewModel.getRoomsUser.getCurrentUser().dataOrNull()?.userId
            val eventFlow2 = viewModel.state
            while (true) {
                val current = eventFlow2.value
                val chat = chatResult.chat
                val threadUi = viewModel.uiMapper.toThreadUi(chat)
                // This drops the current user. If the user id is null, only users whose own id is
                // null are dropped.
                val participants = chat.activeUsers
                    .filter { it.userId != userId }
                    .map { viewModel.mapper.toRecipientUI(it) }
                if (eventFlow2.compareAndSet(
                        expect = current,
                        update = current.copy(
                            threadUI = threadUi,
                            participants = participants,
                        ),
                    )
                ) {
                    break
                }
            }
        }
        val factory = viewModel.datasourceFactory
        // The id is changed only when it differs, but invalidate always runs so the data reloads.
        if (factory.threadId != threadId) {
            factory.setThreadId(threadId)
        }
        factory.invalidate()
    }
}
