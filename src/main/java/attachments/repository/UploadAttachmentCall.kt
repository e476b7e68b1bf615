/*
 * Streams a file as the request body to the given URL. A null or unparseable mimeType leaves the
 * body without a content type.
 */
package attachments.repository

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Response
import java.io.File

class UploadAttachmentCall(
    private val file: File,
    private val mimeType: String?,
    private val repository: AttachmentRepository,
    private val url: String,
) {

    suspend operator fun invoke(): Response<Void?> {
        return repository.api.uploadAttachment(
            url,
            file.asRequestBody(mimeType?.toMediaTypeOrNull())
        )

    }
}
