package schools

/** A section of a school as the menus show it. */
data class DiningHeaderInfo(
    val id: Long,
    val name: String,
    val icon: String,
    val filters: List<FeedFilter>,
    val formsServiceUrl: String,
    val type: FeedType,
    val position: Int,
)
