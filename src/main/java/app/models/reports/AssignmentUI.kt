package app.models.reports

import java.util.Calendar

data class AssignmentUI(
    val id: String,
    val title: String,
    val instructions: String,
    val attachments: List<Any>,
    val maxPoints: String,
    val dueOn: Calendar,
    val isOverdue: Boolean,
    val submission: AssignmentSubmissionUI,
    val googleClassroomId: String,
    val alternateLink: String,
    val links: List<Any>,
    val isTranslated: Boolean
)
