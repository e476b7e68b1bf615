/*
 * Makes one createAttachment request for a section and returns the raw Retrofit Response, leaving
 * success and error handling to the caller. A null request is passed through as given.
 */
package attachments.repository

import com.branelor.attachments.provider.repository.models.CreateAttachmentRequestDTO
import com.branelor.attachments.provider.repository.models.CreateAttachmentResponse
import retrofit2.Response

class CreateAttachmentCall(
    private val repository: AttachmentRepository,
    private val sectionName: String,
    private val createAttachmentRequest: CreateAttachmentRequestDTO?,
) {

    suspend operator fun invoke(): Response<CreateAttachmentResponse> {
        return repository.api.createAttachment(sectionName, createAttachmentRequest)
    }
}
