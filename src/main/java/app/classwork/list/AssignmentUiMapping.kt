/*
 * Builds the submit screens' AssignmentUI in two steps. It first reduces the input to an
 * AssignmentDto, then copies its fields. Along the way it formats three dates and builds the
 * nested TeacherUI, SubmissionUI and ContentUI.
 */
package app.classwork.list

import app.attachment.model.AttachmentUI
import app.chat.data.DtoMapper
import app.state.Resource
import app.submission.model.AssignmentDto
import app.ui2.formatDateWithDefaultPattern
import com.branelor.assignments.provider.repository.models.AssignmentDTO
import com.branelor.submit.assignment.AssignmentUI
import com.branelor.submit.assignment.ContentUI
import com.branelor.submit.assignment.SubmissionUI
import com.branelor.submit.assignment.TeacherUI

/**
 * The assignment the submit screens show, from the assignment loader's result (DtoMapper kind 0,
 * `ApiMapperHolder.getAssignment`) or a server's [AssignmentDTO] (as a turn-in answers), which
 * that loader's mapping reads first; a failed load gives the empty assignment.
 */
@Suppress("UNCHECKED_CAST")
fun PostMapper.toAssignmentUI(result: Any?): AssignmentUI {
    // The as? applies to the whole when. So a Resource with null data, any other input, or a
    // mapped result that is not an AssignmentDto all return the default AssignmentUI().
    val dto = when (result) {
        is AssignmentDTO -> DtoMapper(null, 0, null).mapResult(result)
        is Resource<*> -> result.data
        else -> null
    } as? AssignmentDto ?: return AssignmentUI()
    // Read once; its fields and its content fill SubmissionUI below.
    val submission = dto.submission
    // dueDate is kept raw and also formatted. formattedCreateDate comes from createdAt, and
    // turnedInDate from the submission's turnedInAt. Attachment lists are cast without checking
    // their element types, which is why the file suppresses unchecked casts. feedback repeats
    // content.feedback. studentName joins only the non-empty names with one space: "Ana" and "Lee"
    // give "Ana Lee", "Ana" and "" give "Ana", and two empty names give "".
    return AssignmentUI(
        id = dto.id,
        classId = dto.classId,
        title = dto.title,
        instructions = dto.instructions,
        attachments = dto.attachments as List<AttachmentUI>,
        links = dto.links,
        maxPoints = dto.maxPoints,
        dueDate = dto.dueDate,
        formattedDueDate = dto.dueDate.formatDateWithDefaultPattern(),
        formattedCreateDate = dto.createdAt.formatDateWithDefaultPattern(),
        fileRequired = dto.fileRequired,
        alternateLink = dto.alternateLink,
        teacher = dto.teacher.let { TeacherUI(it.id, it.firstName, it.lastName, it.avatarUrl, it.userId) },
        submission = SubmissionUI(
            id = submission.id,
            classId = submission.classId,
            studentId = submission.studentId,
            assignmentId = submission.assignmentId,
            reviewed = submission.reviewed,
            turnedIn = submission.turnedIn,
            grade = submission.grade,
            draftGrade = submission.draftGrade,
            createdAt = submission.createdAt,
            updatedAt = submission.updatedAt,
            turnedInAt = submission.turnedInAt,
            turnedInDate = submission.turnedInAt.formatDateWithDefaultPattern(),
            reviewedAt = submission.reviewedAt,
            content = submission.content.let { c ->
                ContentUI(c.id, c.content, c.feedback, c.version, c.createdAt, c.turnedAt, c.attachments as List<AttachmentUI>)
            },
            feedback = submission.content.feedback,
            studentName = listOf(submission.firstName, submission.lastName).filter { it.isNotEmpty() }.joinToString(" "),
        ),
        isTranslated = dto.translated,
    )
}
