/*
 * Fetches a thread's details and, on success, starts a background job that marks the cached thread
 * read. It then maps the chat to UI form and passes it to setOption; other results are ignored.
 */
package app.chat.thread

import androidx.lifecycle.viewModelScope
import app.chat.model.Chat
import com.branelor.chat.ui.MessagesListViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ThreadLoadCoroutine3(
    private val viewModel: MessagesListViewModel,
    private val threadId: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val response = viewModel.getRepository.fetchChatDetails(threadId)
        
        if (response is ApiResultSuccess) {
            val data = response.value as Chat

            // Runs on the IO dispatcher in viewModelScope without being awaited, alongside the
            // mapping below.
            viewModel.viewModelScope.launch(Dispatchers.IO, block = ChatCacheLoader(viewModel, threadId))

            val newChatDto = viewModel.mapper.toThreadUi(data)
            viewModel.setOption(LanguageSelectionState(newChatDto))
        }
    }
}
