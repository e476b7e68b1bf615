package app.submission.model

import app.attachment.model.AttachmentUI

/**
 * Written from its mapping (app.chat.data.DtoMapper): an assignment as the app holds it, every
 * value present (the title and instructions are the translated ones where the server sent them).
 */
data class AssignmentDto(
    val id: String,
    val classId: String,
    val teacher: Teacher,
    val districtId: String,
    val title: String,
    val instructions: String,
    val studentsIds: List<String>,
    val attachments: List<AttachmentUI>,
    val links: List<String>,
    val state: String,
    val maxPoints: String,
    val assignmentType: AssignmentType,
    val assignMode: String,
    val dueDate: String,
    val scheduledAt: String,
    val createdAt: String,
    val updatedAt: String,
    val fileRequired: Boolean,
    val statistics: Statistics,
    val submission: Submission,
    val translated: Boolean,
    val alternateLink: String,
)
