package app.rooms.streams.model

import app.attachment.model.AttachmentUI
import app.ui2.formatDateIfValid
import stream.StreamAuthorUi
import stream.StreamGradeUi

/**
 * An assignment of a class stream: its teacher, due date and points, whether it is [overdue] (due
 * in the past and not turned in), and the student's [grade] with the submission's status.
 * [iconUrl] is the mark of an assignment that comes from an outside classroom (none when empty).
 */
data class StreamItem(
    override val id: String,
    val title: String,
    val author: StreamAuthorUi,
    val category: String,
    val date: String,
    val postedAt: String,
    val attachments: List<AttachmentUI>,
    val teacher: String,
    val description: String,
    val dueDate: String,
    val overdue: Boolean,
    val grade: StreamGradeUi,
    val maxPoints: String,
    val iconUrl: String = "",
) : StreamUiModel() {

    /** Whether the card shows its full text; the list toggles it. */
    var isExpanded: Boolean = false

    /** The assignment this post stands for. */
    val assignmentId: String get() = id

    /** The student's grade and where the submission stands. */
    val submission: StreamGradeUi get() = grade

    /** The points the assignment is worth. */
    val points: String get() = maxPoints

    /** An overdue assignment shows the status icon. */
    val hasStatusIcon: Boolean get() = overdue

    /** The due date, shown on the collapsed card. */
    val status: String get() = dueDate.formatDateIfValid()

    /** The full text of the assignment, or its translation while the row shows that. */
    val expandedDescription: String? get() = if (isTranslated) translatedBody else description

    override fun originalText(): String = description

    /** The teacher who posted it, for the initials. */
    val userName: String? get() = author.name
}
