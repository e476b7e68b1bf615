package summary

/** One person listed in a class summary. */
data class SummaryItem(
    val id: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val avatarUrl: String,
)
