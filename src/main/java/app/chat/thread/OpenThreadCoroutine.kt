/*
 * Opens a chat thread. It looks up the chat by the thread's id and, when one is found, maps it to
 * a UI thread, selects and opens it, and marks the state as existing. Translation settings and
 * view analytics are applied whether or not the lookup finds a chat.
 */
package app.chat.thread

import app.analytics.params.AmplitudeViewChatThreadParams
import app.analytics.params.DataDogViewChatThreadParams
import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.chat.ui.models.ThreadUI
import app.chat.ChatLookupNone
import app.chat.ChatResult

suspend fun openThreadCoroutine(viewModel: MessagesThreadViewModel, thread: ThreadUI) {
    when (val chatResult = viewModel.chatLookup.lookup(thread.id)) {
        ChatLookupNone -> Unit
        is ChatResult -> {
            val threadUi = viewModel.uiMapper.toThreadUi(chatResult.chat)
            viewModel.selectedThreadState.value = threadUi
            viewModel.openThread(threadUi)
            viewModel.threadMutableLiveData.value = ThreadState.ExistingThread
        }
    }

    viewModel.setChatTranslation(thread.id, thread.translateMessages)

    // Any type other than broadcast, including unknown values, is reported as "Regular".
    val threadType = when (thread.threadType) {
        "THREAD_TYPE_BROADCAST" -> "Broadcast"
        "THREAD_TYPE_DEFAULT" -> "Regular"
        else -> "Regular"
    }
    val dataDogParams = DataDogViewChatThreadParams(
        viewModel.classRepository.classState.value.id.className,
        thread.id,
        threadType,
    )
    // These counts come from the passed thread, not from the looked-up chat.
    val amplitudeParams = AmplitudeViewChatThreadParams(
        viewModel.classRepository.classState.value.id.roomId,
        thread.id,
        thread.totalParticipants,
        thread.translateMessages,
        thread.attachmentCount,
        viewModel.classRepository.classState.value.id.buildingId,
    )
    viewModel.chatAnalytics.logChatThreadViewed(dataDogParams, amplitudeParams)
}
