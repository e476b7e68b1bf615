/*
 * Loads document folder data for the selected class. It reads the class's termClassComposeId and
 * the first school and section ids from their flows. It then asks DocumentRepository for the root
 * folder, for a given folder, or, when navigating up and after refreshing the class, for the
 * parent directory. A failed response becomes Failure, and otherwise the response data is wrapped
 * in Success. The second overload runs the suspend version on a continuation supplied by the
 * caller.
 */
package app.assignments.usecase

import kotlinx.coroutines.flow.first
import classes.ClassesViewModel
import app.database.ServiceWrapper
import app.documents.remote.DocumentRepository
import app.dispatch.FlowConfig
import events.MessageSentEvent
import app.network.SuccessResponse
import app.result.Failure
import app.result.Success
import app.school.usecase.CurrentSchoolUseCase
import app.school.usecase.CurrentSectionUseCase
import app.utils.DrawableUtils
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import schedule.model.ScheduleClass

class AssignmentDetailsLoader(private val repository: ServiceWrapper,
                              private val classesRepository: ClassesViewModel,
                              private val currentSchoolUseCase: CurrentSchoolUseCase,
                              private val currentSectionUseCase: CurrentSectionUseCase,
                              private val scope: CoroutineScope) {

    suspend fun fetchAssignment(folderId: String?, navigateUp: Boolean): Any {
        // Assumes the selected class flow currently holds a MessageSentEvent carrying a
        // ScheduleClass; any other value makes the cast throw.
        val termClassComposeId =
            ((classesRepository.selectedClassFlow.value as MessageSentEvent<*>).data as ScheduleClass).termClassComposeId
        // first() suspends until the wrapped flow emits, then takes that single id.
        val schoolId = FlowConfig(
                currentSchoolUseCase.schoolIdFlow(),
                20
            ).first()
        val sectionId = FlowConfig(
                currentSectionUseCase.sectionIdFlow(),
                21
            ).first()
        // Without navigateUp, a null folderId selects the root folder and any other id selects
        // that folder's contents, both scoped by school and section.
        val result = if (!navigateUp) {
            if (folderId == null) {
                (repository.remote as DocumentRepository).getRootFolder(
                    schoolId.toLong(),
                    sectionId.toLong()
                )
            } else (repository.remote as DocumentRepository).getFolderContents(
                schoolId.toLong(),
                sectionId.toLong(), folderId.toLong()
            )
        } else {
            // A failed class refresh returns Failure before the parent lookup; with no folderId,
            // the class's termClassComposeId is used as the starting id.
            if (DrawableUtils.isFailure(classesRepository.refreshClass(termClassComposeId))) return Failure()
            (repository.remote as DocumentRepository).getParentDirectory(folderId ?: termClassComposeId)
        }
        // Only the data of a SuccessResponse is kept; the response wrapper is dropped.
        return if (DrawableUtils.isFailure(result)) Failure() else Success((result as SuccessResponse<*>).data)
    }

    // DetailStepContinuation re-enters fetchAssignment with its frame between the arguments.
    fun fetchAssignment(folderId: String?, continuation: Continuation<Any>, navigateUp: Boolean): Any? =
        suspend { fetchAssignment(folderId, navigateUp) }.startCoroutineUninterceptedOrReturn(continuation)

}
