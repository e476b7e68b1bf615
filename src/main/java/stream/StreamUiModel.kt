package stream

/**
 * The post mapper's names for the stream list's models (app.rooms.streams.model): a post, an
 * announcement and an assignment.
 */
typealias StreamUiModel = app.rooms.streams.model.StreamUiModel
typealias StreamAnnouncementUi = app.rooms.streams.model.ExpandableItem
typealias StreamAssignmentUi = app.rooms.streams.model.StreamItem

/** The teacher who posted: the URL of the avatar and the full name. */
data class StreamAuthorUi(
    val avatar: String,
    val name: String,
)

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
