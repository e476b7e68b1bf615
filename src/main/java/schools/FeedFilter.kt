package schools

/** A filter of a school section (e.g. a team or a category). */
data class FeedFilter(
    val id: Long,
    val name: String,
    val position: Int,
)
