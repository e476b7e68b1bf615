package app.models.reports

/**
 * Where the user's submission of an assignment stands, as the classwork list shows it (see
 * ClassworkLoader's mapping from the server's submission state).
 */
enum class AssignmentStatus {
    NONE,
    TURNED_IN,
    RESUBMISSION_REQUIRED,
    GRADED,
    PUBLISHED,
}
