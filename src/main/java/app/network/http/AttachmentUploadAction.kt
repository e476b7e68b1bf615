package app.network.http

import app.state.ApiResultLoading
import app.state.Resource
import com.branelor.attachments.provider.repository.models.CreateAttachmentResponse
import com.branelor.chat.ui.MessagesThreadViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import java.io.File
import java.io.InputStream

/**
 * Takes the server's record of a chat attachment that AttachmentUploadCoroutine asked for: the
 * stream's bytes are kept as [fileName] in the folder [currentFileName] and sent to the address
 * the record gives; the file then waits among the next message's attachments (a failure is shown).
 */
class AttachmentUploadAction(
    private val viewModel: MessagesThreadViewModel,
    private val inputStream: InputStream,
    private val currentFileName: String,
    private val fileName: String,
) : FlowCollector<Resource<CreateAttachmentResponse>> {

    override suspend fun emit(value: Resource<CreateAttachmentResponse>) {
        if (value is ApiResultLoading<*>) return
        val file = withContext(Dispatchers.IO) {
            File(currentFileName, fileName).also { file ->
                file.parentFile?.mkdirs()
                inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
            }
        }
        viewModel.uploadCreated(file, fileName, value.data)?.let(viewModel::addAttachment)
    }
}
