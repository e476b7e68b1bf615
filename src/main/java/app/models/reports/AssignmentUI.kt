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
    val links: List<String>,
    val isTranslated: Boolean
) {
    // The names the classwork list's status button (the click dispatcher's kind 8) reads.
    val classroomId: String get() = googleClassroomId
    val description: String get() = instructions
    val classroomLink: String get() = alternateLink

    /** The due date and time as ISO-8601 text in UTC. */
    val dueDate: String get() = dueOn.toInstant().toString()
}
