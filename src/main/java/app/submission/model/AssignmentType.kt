package app.submission.model

/** Written from its mapping (app.chat.data.DtoMapper): the server's assignment types. */
enum class AssignmentType {
    ASSIGNMENT_TYPE_GRADED,
    ASSIGNMENT_TYPE_UNGRADED,
}
