package app.assignments.mapper

/** The attachment list mapper, under the name the DI code builds it by (id 70). */
typealias AssignmentUploadMapper = app.submission.model.AttachmentListMapper
