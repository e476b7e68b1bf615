package services

/** One notification service of the user and whether it is on. */
data class ServiceItem(
    val id: String,
    val name: String,
    val state: Boolean
)
