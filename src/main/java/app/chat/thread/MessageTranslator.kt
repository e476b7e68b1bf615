/*
 * Looks up a chat by the given string and, when one is found, saves its translate-banner flag
 * locally under the chat's id; if the flag is set, it also posts a navigation event.
 */
package app.chat.thread

import app.chat.ChatLookupEmpty
import app.chat.ChatSuccess
import events.MessageSentEvent
import com.branelor.chat.ui.MessagesThreadViewModel

suspend fun messageTranslator(viewModel: MessagesThreadViewModel, str: String?) {
    // A null string is looked up as an empty one, and an empty lookup result ends the call with
    // nothing saved.
    when (val result = viewModel.showTranslateBannerUseCase.lookup(str.orEmpty())) {
        is ChatLookupEmpty -> {
            return
        }
        is ChatSuccess -> {
            val m = viewModel.chatMappers.toChatUi(result.chat)

            viewModel.messagesThreadRepository.localDataSource.updateShowTranslateBanner(
                m.showTranslateBanner,
                m.id
            )
            if (m.showTranslateBanner) {
                viewModel._navigationMutableLiveData.postValue(MessageSentEvent(Any(), false))
            }
        }
    }
}
