package app.models.reports

/** An assignment row of the classwork list, under the name the list's code reads it by. */
typealias Assignment = AssignmentUI

/** An assignment's submission as the row shows it, under the name the classwork loader reads it by. */
typealias AssignmentSubmission = AssignmentSubmissionUI
