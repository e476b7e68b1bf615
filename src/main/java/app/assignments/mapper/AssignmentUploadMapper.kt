package app.assignments.mapper

/** Maps the assignment uploads for AssignmentUploadRepository; its callers map nothing through it. */
class AssignmentUploadMapper
