/*
 * Emits a loading state, then the Resource that fetchApiResource builds from an
 * UploadAttachmentCall response. The upload starts only after loading has been emitted.
 */
package attachments.repository

import kotlinx.coroutines.flow.FlowCollector
import network.fetchApiResource
import app.state.ApiResultLoading
import app.state.Resource
import java.io.File

class UploadAttachmentFlow(
    private val file: File,
    private val mimeType: String?,
    private val repository: AttachmentRepository,
    private val url: String,
) {

    suspend operator fun invoke(flowCollector: FlowCollector<Resource<Void?>>) {
        flowCollector.emit(ApiResultLoading(null))

        flowCollector.emit(
            fetchApiResource {
                UploadAttachmentCall(
                    file,
                    mimeType,
                    repository,
                    url,
                )()
            }
        )
    }
}
