/*
 * Loads one page of classwork at a time for the Paging library. The page token goes to the streams
 * service as a cursor, together with the class id, the requested size and the currently selected
 * course. Each assignment item in the response becomes an Assignment model, with lateness and a
 * simplified status derived from its submission and attachments mapped through the shared post
 * mapper. The response's page tokens become the keys for the neighbouring pages, and a failed
 * service result is returned as an error page instead of being thrown.
 */
package app.classwork

import app.classwork.list.PostMapper
import androidx.paging.PagingSource as DataSource
import androidx.paging.PagingSource.LoadResult.Error as LoadError
import androidx.paging.PagingSource.LoadResult.Page as LoadPage
import androidx.paging.PagingSource.LoadParams as LoadRequest
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.result.Success
import app.models.reports.Assignment
import app.models.reports.AssignmentStatus
import app.models.reports.AssignmentSubmission
import app.ui2.parseCalendar
import classes.ClassesViewModel
import app.extensions.isSuccess
import streams.model.AssignmentDto
import streams.model.ClassworkResponse
import streams.fetch.StreamsService
import java.util.Calendar
import java.util.Date

/**
 * classId is passed as the service's first argument; ClassworkSession fills it with the chosen
 * filter's name, and a null here would be sent as the text null.
 */
class ClassworkLoader(
    val mapper: PostMapper,
    val getClassworkUseCase: StreamsService,
    val classId: String?,
    val classesRepository: ClassesViewModel
) : DataSource<String, Assignment>() {

    /**
     * With no refresh key, every refresh reloads from the first page rather than near the last
     * viewed position.
     */
    override fun getRefreshKey(state: PagingState<String, Assignment>): String? = null

    override suspend fun load(params: LoadRequest<String>): LoadResult<String, Assignment> {
        val cursor = params.key ?: ""
        val classIdStr = classId.toString()
        // This is read on every load, so a page fetched after the selected class changes uses the
        // new course id.
        val courseId = classesRepository.selectedClass.value.value.id
        val result = getClassworkUseCase(classIdStr, cursor, params.loadSize, courseId)
        // The cast below relies on this check, and any non-success result ends the load as an
        // error page.
        if (!result.isSuccess()) {
            return LoadError(Exception())
        }
        val response = (result as Success<ClassworkResponse>).value
        return with(mapper) {
            val assignments = response.items.map { dto ->
                when (val content = dto.message) {
                    is AssignmentDto -> {
                        val attachments = mapAttachments(content.attachments)
                        val dueDate = content.dueDate.parseCalendar()
                        val submission = content.submission
                        // Late only when not turned in and the due date has already passed
                        val isLate = if (!submission.isTurnedIn) {
                            content.dueDate.parseCalendar().before(
                                Calendar.getInstance().apply { time = Date(System.currentTimeMillis()) }
                            )
                        } else {
                            false
                        }
                        // Submission states are mapped by their declaration order
                        val status = when (submission.state.ordinal) {
                            // Because this mapping uses ordinals, reordering or inserting states
                            // in the submission enum changes these results without warning, and an
                            // ordinal above 7 throws.
                            0, 1 -> AssignmentStatus.NONE
                            2, 3 -> AssignmentStatus.TURNED_IN
                            4 -> AssignmentStatus.RESUBMISSION_REQUIRED
                            5 -> AssignmentStatus.GRADED
                            6, 7 -> AssignmentStatus.PUBLISHED
                            else -> throw NoWhenBranchMatchedException()
                        }
                        val submissionDate = submission.updatedAt.parseCalendar()
                        val assignmentSubmission = AssignmentSubmission(submission.id, status, submissionDate)
                        // The arguments are positional, so they must follow the order of the
                        // Assignment constructor exactly.
                        Assignment(
                            content.id,
                            content.title,
                            content.description,
                            attachments,
                            content.points,
                            dueDate,
                            isLate,
                            assignmentSubmission,
                            content.googleClassroomId,
                            content.alternateLink,
                            content.links,
                            content.isTranslated
                        )
                    }
                    else -> TODO()
                }
            }
            // Empty page tokens become null keys, which tells the pager there is nothing more to
            // load in that direction.
            LoadPage(
                prevKey = response.prevPageToken.takeIf { it.isNotEmpty() },
                nextKey = response.nextPageToken.takeIf { it.isNotEmpty() },
                data = assignments
            )
        }
    }
}
