package analytics

import timber.log.Timber

/**
 * Stand-in for the product-analytics SDK: events and the identified user are kept in memory and
 * logged, so a session's tracking can be read back.
 */
open class Analytics {

    data class TrackedEvent(val name: String, val properties: Map<String, Any?>, val target: Any)

    private val _events = mutableListOf<TrackedEvent>()
    val events: List<TrackedEvent> get() = synchronized(_events) { _events.toList() }

    var userId: String? = null
        private set

    var userTraits: Map<String, String> = emptyMap()
        private set

    fun track(event: String, properties: Map<String, Any?>, target: Any) {
        synchronized(_events) { _events.add(TrackedEvent(event, properties, target)) }
        Timber.d("track %s %s", event, properties)
    }

    fun identify(userId: String, clientId: String, role: String, version: String, language: String) {
        this.userId = userId
        userTraits = mapOf(
            "client_id" to clientId,
            "role" to role,
            "app_version" to version,
            "language" to language
        )
        Timber.d("identify %s %s", userId, userTraits)
    }

    /** Forgets the identified user; events already tracked stay. */
    fun reset() {
        userId = null
        userTraits = emptyMap()
    }
}
