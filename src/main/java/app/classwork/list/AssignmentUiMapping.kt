package app.classwork.list

import app.result.Success
import app.ui2.formatDateWithDefaultPattern
import com.branelor.assignments.provider.repository.models.AssignmentDTO
import com.branelor.submit.assignment.AssignmentUI
import com.branelor.submit.assignment.ContentUI
import com.branelor.submit.assignment.SubmissionUI
import com.branelor.submit.assignment.TeacherUI

/**
 * The assignment the submit screens show, from a loaded [AssignmentDTO] or the load's [Success]
 * of one; a failed load gives the empty assignment.
 */
fun PostMapper.toAssignmentUI(result: Any?): AssignmentUI {
    val dto = (result as? AssignmentDTO) ?: ((result as? Success<*>)?.value as? AssignmentDTO) ?: return AssignmentUI()
    val translated = dto.translatedAssignmentDTO
    val submission = dto.submission
    return AssignmentUI(
        id = dto.id.orEmpty(),
        classId = dto.classId.orEmpty(),
        title = translated?.title ?: dto.title.orEmpty(),
        instructions = translated?.instructions ?: dto.instructions.orEmpty(),
        attachments = PostMapper.mapAttachmentList(dto.attachments),
        links = dto.links.orEmpty(),
        maxPoints = dto.maxPoints.orEmpty(),
        dueDate = dto.dueDate.orEmpty(),
        formattedDueDate = dto.dueDate?.formatDateWithDefaultPattern().orEmpty(),
        formattedCreateDate = dto.createdAt?.formatDateWithDefaultPattern().orEmpty(),
        fileRequired = dto.fileRequired == true,
        alternateLink = dto.alternateLink.orEmpty(),
        teacher = dto.teacher?.let { TeacherUI(it.id.orEmpty(), it.firstName.orEmpty(), it.lastName.orEmpty(), it.avatarUrl.orEmpty(), it.userId.orEmpty()) } ?: TeacherUI(),
        submission = submission?.let { s ->
            SubmissionUI(
                id = s.id.orEmpty(),
                classId = s.classId.orEmpty(),
                studentId = s.studentId.orEmpty(),
                assignmentId = s.assignmentId.orEmpty(),
                reviewed = s.reviewed == true,
                turnedIn = s.turnedIn == true,
                grade = s.grade.orEmpty(),
                draftGrade = s.draftGrade.orEmpty(),
                createdAt = s.createdAt.orEmpty(),
                updatedAt = s.updatedAt.orEmpty(),
                turnedInAt = s.turnedInAt.orEmpty(),
                turnedInDate = s.turnedInAt?.formatDateWithDefaultPattern().orEmpty(),
                reviewedAt = s.reviewedAt.orEmpty(),
                content = s.content?.let { c ->
                    ContentUI(c.id.orEmpty(), c.content.orEmpty(), c.feedback.orEmpty(), c.version.orEmpty(), c.createdAt.orEmpty(), c.turnedAt.orEmpty(), PostMapper.mapAttachmentList(c.attachments))
                } ?: ContentUI(),
                feedback = s.content?.feedback.orEmpty(),
                studentName = listOfNotNull(s.firstName, s.lastName).joinToString(" "),
            )
        } ?: SubmissionUI(),
        isTranslated = translated != null,
    )
}
