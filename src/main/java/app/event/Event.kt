/*
 * Holds one event's details; coordinates are strings and start or end times may be null.
 */
package app.event

import java.time.ZonedDateTime

internal data class Event(
    val id: Long,
    val title: String,
    val venue: String,
    val description: String,
    val allDay: Boolean,
    val latitude: String,
    val longitude: String,
    val startDateTime: ZonedDateTime?,
    val endDateTime: ZonedDateTime?
)
