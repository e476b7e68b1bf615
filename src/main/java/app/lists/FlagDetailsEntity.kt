package app.lists

/** A stored message's flag (`flag_details_*` columns). */
data class FlagDetailsEntity(
    val status: String?,
    val messageFlagId: String?,
    val reporter: ReporterEntity?,
    val resolutionType: String?,
    val resolvedAt: String?
)
