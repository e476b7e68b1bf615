package app.attachments

import app.attachments.util.AttachmentUtils
import app.attachments.util.AttachmentUtils.Companion.fromResponse
import app.state.Resource
import attachments.repository.AttachmentRepository
import com.branelor.attachments.AttachmentsDialogViewModel
import com.branelor.attachments.provider.repository.models.CreateAttachmentResponse
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.flow.FlowCollector

/** The upload jobs' names: a file's bytes to the attachment's presigned URL. */
fun AttachmentRepository.upload(file: File, url: String, mimeType: String?) = uploadAttachment(file, url, mimeType)

/** The created attachment the server answered (its presigned URL among its fields). */
fun AttachmentUtils.mapCreateAttachmentResponse(response: CreateAttachmentResponse) = response.fromResponse()

/** CreateAttachmentJob's collector of the created attachment: [UploadAttachmentJob] uploads the file to it. */
class CookieCallback(
    private val model: AttachmentsDialogViewModel,
    private val stream: InputStream?,
    private val description: String?,
    private val fileName: String
) : FlowCollector<Resource<CreateAttachmentResponse>> {
    override suspend fun emit(value: Resource<CreateAttachmentResponse>) =
        UploadAttachmentJob(model, stream, fileName, description).execute(value)
}

/** [AttachmentsDialogViewModel.processAttachment] under AttachmentUploadStarter's argument names. */
fun AttachmentsDialogViewModel.processAttachment(inStream: InputStream?, contentUri: String?, att: Any, attachmentName: String, size: Long?) =
    processAttachment(inStream, contentUri, att, attachmentName, size)
