/*
 * Sends a composed message. It stores the message locally with status 1 before sending, gathers
 * the read and selected attachments for analytics, and logs the send. It then calls the send use
 * case and refreshes the thread if sending fails.
 */
package app.chat.thread

import app.analytics.params.AmplitudeSentMessageParams
import app.analytics.params.DataDogSentMessageParams
import app.attachment.model.AttachmentUI
import app.utils.StringUtils
import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.chat.ui.models.MessageUI
import app.chat.MessageSendFailure
import usecase.MessageSendSuccess

suspend fun sendMessageCoroutine(viewModel: MessagesThreadViewModel, message: MessageUI) {
    // The status is set on a copy, so the stored message carries it while the passed MessageUI
    // stays unchanged.
    val innerMessage = viewModel.chatMapper.toInnerMessage(message.copy(status = 1))
    viewModel.messagesThreadRepository.insertMessage(innerMessage)

    val attachments = arrayListOf<AttachmentUI>()
    attachments.addAll(viewModel.readLiveData.value.orEmpty())
    attachments.addAll(viewModel.selectedAttachmentsLiveData.value.orEmpty())
    // These mapped attachments only feed the reported attachment count, because the send call
    // below takes just the message.
    val innerAttachments = attachments.map { attachment ->
        viewModel.chatMapper.toInnerAttachment(attachment)
    }

    val dataDogParams = DataDogSentMessageParams(
        viewModel.classRepository.classState.value.id.className,
        viewModel.selectedThreadState.value?.id ?: "",
        message.messageType.name,
    )
    // With no selected thread, the participant count falls back to 0 and is reported as "0".
    val amplitudeParams = AmplitudeSentMessageParams(
        viewModel.classRepository.classState.value.id.roomId,
        innerMessage.chatThreadId,
        (viewModel.selectedThreadState.value?.totalParticipants?.let { StringUtils.orZero(it) } ?: 0).toString(),
        StringUtils.orZero(innerAttachments.size),
        viewModel.classRepository.classState.value.id.buildingId,
    )
    viewModel.chatAnalytics.logMessageSent(dataDogParams, amplitudeParams)

    when (viewModel.sendMessageUseCase.send(innerMessage, true)) {
        is MessageSendFailure -> viewModel.refreshThread()
        MessageSendSuccess -> Unit
    }
}
