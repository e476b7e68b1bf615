package app.submission

/** The submissions use case, under the name the DI code builds it by (ids 67 and 69). */
typealias SubmitAssignmentRepository = assignment.AssignmentSubmitter
