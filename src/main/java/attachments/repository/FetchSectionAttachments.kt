/*
 * Requests a section's attachments and emits exactly one Resource, success or error, chosen by the
 * HTTP status. No loading state comes first.
 */
package attachments.repository

import app.extensions.orZero
import kotlinx.coroutines.flow.FlowCollector
import app.state.ApiResultError
import app.state.ApiResultSuccess
import app.state.Resource

class FetchSectionAttachments(
    private val attachmentIds: List<String>,
    private val repository: AttachmentRepository,
    private val sectionName: String,
) {

    suspend operator fun invoke(flowCollector: FlowCollector<Resource<Void?>>) {
        // List.toString sends the ids in Kotlin's list format, so ["a", "b"] goes out as "[a, b]".
        val response = repository.api.fetchSectionAttachments(sectionName, attachmentIds.toString())
        if (response.isSuccessful) {
            flowCollector.emit(ApiResultSuccess(response.body() as Void?))
        }
        // This condition is the negation of the one above, so exactly one branch emits. The error
        // carries the message, or "" when none is given, along with the status code.
        if (!response.isSuccessful) {
            flowCollector.emit(
                ApiResultError(
                    response.body() as Void?,
                    response.message() ?: "",
                    response.code().orZero()
                )
            )
        }
    }
}
