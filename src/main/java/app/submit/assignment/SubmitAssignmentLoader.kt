/*
 * Sends an assignment submission as a chat message to the teacher's thread. When the thread lookup
 * fails with code 5, it hands off to submitResultCallback, which creates the thread and calls this
 * function again. Other failures end in showLoading.
 */
package app.submit.assignment

import androidx.lifecycle.viewModelScope
import app.chat.model.ChatThread
import app.chat.model.MessageAuthor
import app.chat.model.ResourceType
import app.chat.SendFailure
import app.chat.SendSkipped
import com.branelor.submit.assignment.SubmitAssignmentViewModel
import common.ApiResultError
import common.ApiResultSuccess
import common.MessageSentEvent
import util.getOrNull
import kotlinx.coroutines.launch

suspend fun SubmitAssignmentViewModel.submitAssignmentLoader(assignmentId: String) {
    // A missing rooms user or teacher falls back to an empty string in the lookup.
    when (val result = messageThreadRepository.fetchThreadInfo(
        classesRepository.selectedClass.value.content.id,
        roomsRepository.getRoomsUser().getOrNull()?.clientId ?: "",
        listOf(assignment.value?.teacher?.userId ?: ""))) {
        is ApiResultSuccess -> {
            // A successful lookup with no thread data ends here with showLoading.
            val baseChat: ChatThread = result.data ?: return showLoading()
            val classId = classesRepository.selectedClass.value.content.id
            when (val sendResult = sendMessageUseCase.sendMessageToThread(baseChat.id, assignmentId = assignmentId, author = MessageAuthor(assignmentState.value.id, assignmentId, ResourceType.RESOURCE_TYPE_ASSIGNMENT), isSubmitFlow = true)) {
                is SendFailure -> showLoading()
                // A skipped send posts MessageSentEvent(true, false) to navigation. A failure
                // calls showLoading, and any other result does nothing.
                SendSkipped -> mutableNavigation.setValue(MessageSentEvent(true, false))
                else -> {}
            }
        }
        is ApiResultError -> if (result.code == 5) viewModelScope.launch { submitResultCallback(assignmentId) } else showLoading()
        else -> {}
    }
}
