package app.submit.status

/**
 * The logged action behind a submission history entry, as the history list checks it: turned in,
 * the assignment edited, the submission's content reviewed, graded, the grade published, marked
 * as done.
 */
enum class SubmissionStatus {
    SUBMITTED,
    EDITED_ASSIGNMENT,
    MARK_REVIEW_SUBMISSION_CONTENT,
    MARK_GRADED_SUBMISSION,
    PUBLISH_GRADE,
    MARK_AS_DONE,
}
