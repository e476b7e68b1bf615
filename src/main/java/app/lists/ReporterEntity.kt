package app.lists

/** Who flagged a stored message (`flag_details_reporter_*` columns). */
data class ReporterEntity(
    val id: String?,
    val firstName: String?,
    val lastName: String?,
    val friendlyId: String?,
    val userId: String?
)
