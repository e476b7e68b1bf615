package services

/** One notification service of the user and whether it is on. */
data class ServiceItem(
    val id: String,
    val name: String,
    val state: Boolean
) {
    /** The service's key (e.g. "rooms-chat"): the id the repository matches on. */
    val key: String get() = id

    /** The delivery channel of the service (e.g. "email"). */
    val channel: String get() = name

    /** Whether the service is on. */
    val enabled: Boolean get() = state
}
