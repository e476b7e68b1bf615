/*
 * Pairs one page of events with the total page count.
 */
package app.event

internal data class EventsList(
    val events: List<Event>,
    val totalPages: Int
)
