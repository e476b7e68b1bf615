/*
 * Handles one result of an attachment-creation request: on success it decodes the stream as a
 * bitmap, saves it as a file with the description, and uploads that copy to the presigned URL,
 * passing upload results to an AttachmentEventHandler; on error it shows an alert; any other
 * result sets the UI event flag.
 */
package app.attachments

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.state.ApiResultError
import app.state.Resource
import app.state.ApiResultSuccess
import app.ui2.saveBitmapAsFile
import com.branelor.attachments.AttachmentsDialogViewModel
import com.branelor.attachments.R
import com.branelor.attachments.provider.repository.models.CreateAttachmentResponse
import java.io.InputStream

class UploadAttachmentJob(
    private val model: AttachmentsDialogViewModel,
    private val stream: InputStream?,
    private val fileName: String,
    private val description: String?
) {
    suspend fun execute(apiResultEvent: Resource<CreateAttachmentResponse>) {
        if (apiResultEvent is ApiResultSuccess<*>) {
            val attachmentCreated =
                model.mapper.mapCreateAttachmentResponse(apiResultEvent.data as CreateAttachmentResponse)


            // Decoding consumes the stream; a bitmap that fails to decode leaves copyFile null.
            val copyFile = stream?.let {
                val bitmap: Bitmap? = BitmapFactory.decodeStream(it)
                bitmap?.let { decoded -> saveBitmapAsFile(decoded, fileName, description ?: "") }
            }


            // Both the URL and the mime type used for the upload come from the mapped creation
            // response and the file name.
            val presignedUrl = attachmentCreated.presigned_url
            val mimeType = AttachmentsDialogViewModel.getMimeType(fileName)

            // With no stream, or a stream that does not decode as an image, there is no copy,
            // and nothing is uploaded even though the attachment
            // was created.
            copyFile?.let {
                model.repository.uploadAttachment(
                    it,
                    presignedUrl,
                    mimeType
                ).collect(
                    AttachmentEventHandler(
                        model,
                        attachmentCreated,
                        1
                    )
                )
            }
        }

        // Error results show a fixed alert string whatever their payload holds.
        if (apiResultEvent is ApiResultError<*>) {
            val error = apiResultEvent.data as CreateAttachmentResponse?
            model.showErrorMessage(R.string.no_attachment_alert)
        }

        // Any result that is neither success nor error lands here; setting LiveData.value requires
        // the main thread, so this path must run there.
        if (apiResultEvent !is ApiResultError<*> && apiResultEvent !is ApiResultSuccess<*>) {
            val loading = apiResultEvent.data as CreateAttachmentResponse?

            model.uiEventLiveData.value = true
        }
    }
}
