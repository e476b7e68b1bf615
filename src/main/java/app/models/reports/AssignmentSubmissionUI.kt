/*
 * Bundles one submission's grade, status and turn-in time, which AssignmentUI carries as its
 * submission.
 */
package app.models.reports

import java.util.Calendar

data class AssignmentSubmissionUI(
    val grade: String,
    val status: AssignmentStatus,
    val turnedInAt: Calendar
)
