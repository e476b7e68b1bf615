package app.assignments.upload

import app.assignments.api.AssignmentUploadApi
import app.assignments.mapper.AssignmentUploadMapper

/**
 * The assignment uploads' repository over the rooms service's upload API (ServiceProviders id 70).
 * The files themselves go through the attachments service; nothing reads this one's requests.
 */
class AssignmentUploadRepository(
    val api: AssignmentUploadApi,
    val mapper: AssignmentUploadMapper
)
