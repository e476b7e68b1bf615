/*
 * Asks the view model's attachment repository to create a "chat_threads" attachment for the file
 * name and its MIME type, then suspends while an AttachmentUploadAction, given the stream and both
 * names, collects the returned flow.
 */
package app.chat.thread

import com.branelor.attachments.provider.repository.models.CreateAttachmentRequestDTO
import com.branelor.chat.ui.MessagesThreadViewModel
import app.network.http.AttachmentUploadAction
import java.io.InputStream

suspend fun attachmentUploadCoroutine(viewModel: MessagesThreadViewModel, fileName: String, inputStream: InputStream, currentFileName: String) {
    viewModel.attachmentRepository.createAttachment("chat_threads", CreateAttachmentRequestDTO(fileName, MessagesThreadViewModel.getMimeType(viewModel, fileName))).collect(AttachmentUploadAction(viewModel, inputStream, currentFileName, fileName))
}
