/*
 * Runs a file search for the current section. It takes the first section id from its flow, then
 * searches either the whole section or, when inDirectory is true, the given folder. A null query
 * or folder is passed as an empty string. A failed result becomes Failure, and otherwise the
 * response data is wrapped in Success.
 */
package app.assignments.usecase

import kotlinx.coroutines.flow.first
import app.database.ServiceWrapper
import app.dispatch.FlowConfig
import app.documents.remote.DocumentRepository
import app.network.SuccessResponse
import app.result.Failure
import app.result.Success
import app.school.usecase.CurrentSectionUseCase
import app.utils.DrawableUtils
import kotlinx.coroutines.CoroutineScope

class SectionItemLoader(
    private val repository: ServiceWrapper,
    private val currentSectionUseCase: CurrentSectionUseCase,
    private val scope: CoroutineScope
) {

    suspend fun fetchAssignmentStatus(folderId: String?, query: String?, inDirectory: Boolean): Any {
        val mySectionId = FlowConfig(currentSectionUseCase.sectionIdFlow(), 22).first().toLong()
        val result = if (!inDirectory) {
            (repository.remote as DocumentRepository).searchFiles(mySectionId, query.orEmpty())
        } else {
            (repository.remote as DocumentRepository).searchDirectory(folderId.orEmpty(), query.orEmpty())
        }
        return if (DrawableUtils.isFailure(result))
            Failure()
        else
            Success((result as SuccessResponse<*>).data)
    }
}
