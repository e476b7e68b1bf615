/*
 * Each method returns a cold flow that does nothing until collected. When collected, it runs one
 * helper with the flow's collector, and the helper emits Resource states. Create and upload move
 * that work to Dispatchers.IO. Helpers reach the network through the public api field.
 */
package attachments.repository

import com.branelor.attachments.provider.repository.models.CreateAttachmentRequestDTO
import com.branelor.attachments.provider.repository.models.CreateAttachmentResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.state.Resource
import java.io.File

class AttachmentRepository(val api: AttachmentApi) {

    /**
     * There is no flowOn here, so the request runs in the collector's context. No loading state is
     * emitted first.
     */
    fun fetchSectionAttachments(sectionName: String, attachmentsIds: List<String>) = flow<Resource<Void?>> {
        FetchSectionAttachments(
            attachmentIds = attachmentsIds,
            repository = this@AttachmentRepository,
            sectionName = sectionName
        ).invoke(this)
    }

    fun createAttachment(sectionName: String, createAttachmentRequestDTO: CreateAttachmentRequestDTO) =
        flow<Resource<CreateAttachmentResponse>> {
            CreateAttachmentFlow(
                repository = this@AttachmentRepository,
                sectionName = sectionName,
                createAttachmentRequest = createAttachmentRequestDTO
            ).invoke(this)
        }.flowOn(Dispatchers.IO)

    fun uploadAttachment(file: File, url: String, mimeType: String?) = flow<Resource<Void?>> {
        UploadAttachmentFlow(
            file = file,
            mimeType = mimeType,
            repository = this@AttachmentRepository,
            url = url
        ).invoke(this)
    }.flowOn(Dispatchers.IO)
}
