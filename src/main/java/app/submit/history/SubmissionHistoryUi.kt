package app.submit.history

import app.attachment.model.AttachmentUI
import app.submit.status.SubmissionStatus

/**
 * One entry of a submission's history as the history list shows it (SubmissionHistoryAdapter):
 * its [title], who made the change ([kind]) and the [submission] as it stood then.
 */
data class SubmissionHistoryUi(
    val id: String,
    val title: String,
    val kind: HistoryKind,
    val submission: HistorySubmissionUi,
)

/** Who made an entry's change, in the order of the list's kinds: a teacher's review or grade, the student's turn-in, an edit. */
enum class HistoryKind { UPDATE, TEACHER, STUDENT, EDIT }

/** The submission at an entry: its date line ([subtitle]), the text turned in, its files, its state and the logged action. */
data class HistorySubmissionUi(
    val subtitle: String,
    val description: String,
    val attachments: List<AttachmentUI>,
    val state: HistoryState,
    val status: SubmissionStatus,
)

/** A submission's state at an entry, in the order of the list's labels (updated, assigned, turned in, ...). */
enum class HistoryState { UPDATED, ASSIGNED, TURNED_IN, SUBMITTED, REVIEWED, GRADED, GRADE_PUBLISHED, MARKED_DONE, RETURNED }
