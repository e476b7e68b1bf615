package stream

import app.attachment.model.AttachmentUI

/**
 * One post of a class stream as the stream list shows it: an announcement or an assignment.
 * [date] is the header line with the post's date, [postedAt] the time it was posted.
 */
sealed class StreamUiModel {
    abstract val id: String
    abstract val title: String
    abstract val author: StreamAuthorUi
    abstract val category: String
    abstract val date: String
    abstract val postedAt: String
    abstract val attachments: List<AttachmentUI>
}

/** The teacher who posted: the URL of the avatar and the full name. */
data class StreamAuthorUi(
    val avatar: String,
    val name: String,
)

/** An announcement; activity and media posts show as empty ones with no [description]. */
data class StreamAnnouncementUi(
    override val id: String,
    override val title: String,
    override val author: StreamAuthorUi,
    override val category: String,
    override val date: String,
    override val postedAt: String,
    override val attachments: List<AttachmentUI>,
    val imageUrl: String,
    val description: String?,
) : StreamUiModel()

/**
 * An assignment: its teacher, due date and points, whether it is [overdue] (due in the past and
 * not turned in), and the student's [grade].
 */
data class StreamAssignmentUi(
    override val id: String,
    override val title: String,
    override val author: StreamAuthorUi,
    override val category: String,
    override val date: String,
    override val postedAt: String,
    override val attachments: List<AttachmentUI>,
    val teacher: String,
    val description: String,
    val dueDate: String,
    val overdue: Boolean,
    val grade: StreamGradeUi,
    val maxPoints: String,
) : StreamUiModel()

/** The student's grade of an assignment and where the submission stands. */
data class StreamGradeUi(
    val grade: String,
    val status: SubmissionStatusUi,
)

/** Where a student's submission stands, as the stream shows it. */
enum class SubmissionStatusUi {
    NONE,
    TURNED_IN,
    RESUBMISSION_REQUIRED,
    GRADED,
}
