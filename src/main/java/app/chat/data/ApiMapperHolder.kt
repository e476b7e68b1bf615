package app.chat.data

import app.chat.api.ChatApi
import app.submission.model.AttachmentListMapper

/**
 * Bundles the chat API with the attachment list mapper so both travel as one dependency.
 */
class ApiMapperHolder(val api: ChatApi, val mapper: AttachmentListMapper) {
    /** The assignment [assignmentId] as the app holds it (an AssignmentDto), loaded by DtoMapper. */
    suspend fun getAssignment(assignmentId: String) = DtoMapper(this, 0, assignmentId).load()
}
