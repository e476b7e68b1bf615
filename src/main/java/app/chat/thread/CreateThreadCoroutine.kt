/*
 * Sends the given text as an auto-sent message to the selected thread along with every read and
 * selected attachment, logs the send, then clears the pending attachments and draft. Data moves
 * from the view model's live data through the chat mapper into the send use case, and the send
 * result picks a recovery step.
 */
package app.chat.thread

import app.analytics.params.AmplitudeSentMessageParams
import app.analytics.params.DataDogSentMessageParams
import app.attachment.model.AttachmentUI
import app.utils.StringUtils
import com.branelor.chat.ui.MessagesThreadViewModel
import app.chat.SendFailure
import app.chat.SendSkipped

suspend fun createThreadCoroutine(
    viewModel: MessagesThreadViewModel,
    participantList: String,
) {
    // Read attachments come before selected ones, and a null list adds nothing, so zero
    // attachments is reported when both are null.
    val attachments = arrayListOf<AttachmentUI>()
    attachments.addAll(viewModel.readLiveData.value.orEmpty())
    attachments.addAll(viewModel.selectedAttachmentsLiveData.value.orEmpty())
    val innerAttachments = attachments.map { attachment ->
        viewModel.chatMapper.toInnerAttachment(attachment)
    }

    val dataDogParams = DataDogSentMessageParams(
        viewModel.classRepository.classState.value.id.className,
        viewModel.selectedThreadState.value?.id ?: "",
        "MESSAGE_TYPE_DEFAULT",
    )
    val amplitudeParams = AmplitudeSentMessageParams(
        viewModel.classRepository.classState.value.id.roomId,
        viewModel.selectedThreadState.value?.id ?: "",
        StringUtils.orZero(viewModel.selectedThreadState.value?.totalParticipants).toString(),
        innerAttachments.size,
        viewModel.classRepository.classState.value.id.buildingId,
    )
    viewModel.chatAnalytics.logMessageSent(dataDogParams, amplitudeParams)

    val classRoomName = viewModel.classRepository.classState.value.id.className

    val result = viewModel.sendTextMessageUseCase.send(
        threadId = viewModel.selectedThreadState.value?.id ?: "",
        message = participantList,
        attachments = innerAttachments,
        autoSend = true,
    )
    // A failure refreshes the thread, while a skipped send marks the thread state as an existing
    // thread.
    when (result) {
        is SendFailure -> viewModel.refreshThread()
        SendSkipped -> viewModel.threadMutableLiveData.value = ThreadState.ExistingThread
    }

    // Clearing runs after the send whatever its result, so a failed send also drops the
    // attachments and draft.
    viewModel.readMutableLiveData.value = emptyList()
    viewModel.selectedAttachmentsMutableLiveData.value = emptyList()
    viewModel.draftMessageLiveData.value = null
}
