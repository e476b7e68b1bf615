/*
 * Emits a loading state with no data, then the Resource that fetchApiResource builds from a
 * CreateAttachmentCall response. On a normal run the collector sees those two values in that
 * order.
 */
package attachments.repository

import com.branelor.attachments.provider.repository.models.CreateAttachmentRequestDTO
import com.branelor.attachments.provider.repository.models.CreateAttachmentResponse
import kotlinx.coroutines.flow.FlowCollector
import network.fetchApiResource
import app.state.ApiResultLoading
import app.state.Resource

class CreateAttachmentFlow(
    private val repository: AttachmentRepository,
    private val sectionName: String,
    private val createAttachmentRequest: CreateAttachmentRequestDTO?,
) {

    suspend operator fun invoke(flowCollector: FlowCollector<Resource<CreateAttachmentResponse>>) {
        flowCollector.emit(ApiResultLoading(null))

        // The call is made only inside this block, after the loading state has been emitted.
        flowCollector.emit(
            fetchApiResource {
                CreateAttachmentCall(
                    repository,
                    sectionName,
                    createAttachmentRequest
                )()
            }
        )
    }
}
