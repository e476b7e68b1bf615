/*
 * Handles the answer to an attachment-create request. A success turns the response into an
 * attachment, writes the optional stream into the folder, and uploads that file to the
 * attachment's presigned URL, collecting the upload's events through an AttachmentEventHandler. An
 * error shows the upload error message, and any other state marks the view model as loading.
 */
package app.attachments

import app.attachments.util.AttachmentUtils.Companion.fromResponse
import app.state.ApiResultError
import app.state.ApiResultSuccess
import app.state.Resource
import com.branelor.attachments.AttachmentsDialogViewModel
import com.branelor.attachments.provider.repository.models.CreateAttachmentResponse
import kotlinx.coroutines.flow.FlowCollector
import java.io.File
import java.io.InputStream

class AttachmentUploadProcessor(
    private val viewModel: AttachmentsDialogViewModel,
    private val stream: InputStream?,
    private val folder: String,
    private val fileName: String
) : FlowCollector<Resource<CreateAttachmentResponse>> {
    override suspend fun emit(result: Resource<CreateAttachmentResponse>) {
        if (result is ApiResultSuccess) {
            result.data?.let {
                val attach = it.fromResponse()

                val file = File("$folder/$fileName")
                // A file name whose canonical path leaves the folder, such as one holding "../",
                // is rejected before anything is written.
                if (!isInsideFolder(file)) {
                    viewModel.showErrorMessage(R.string.attachment_upload_error)
                    return@let
                }
                // Without a stream nothing is written, and the upload reads whatever file already
                // sits at that path.
                if (stream != null) AttachmentsDialogViewModel.saveStreamToFile(stream, "$folder/$fileName")
                val attachmentUrl = attach.presigned_url
                val mimeType = AttachmentsDialogViewModel.getMimeType(fileName)
                viewModel.repository.upload(file, attachmentUrl, mimeType).collect(
                    AttachmentEventHandler(viewModel, attach),
                )
            }
        }
        if (result is ApiResultError) viewModel.showErrorMessage(R.string.attachment_upload_error)
        if (result !is ApiResultError && result !is ApiResultSuccess) viewModel.isLoadingLiveData.value = true
    }

    /** The result as AttachmentEventContinuation resumes it: one created attachment's answer, when there is one. */
    suspend fun handleUploadResult(result: Resource<CreateAttachmentResponse>?) {
        // A null result is ignored.
        if (result != null) emit(result)
    }

    private fun isInsideFolder(file: File): Boolean {
        val basePath = File("$folder/").canonicalPath
        // The trailing separator keeps a sibling such as "/a/bc" from passing as inside "/a/b".
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        return file.canonicalPath.startsWith(prefix)
    }
}
