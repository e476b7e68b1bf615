/*
 * Describes one event; start and end times may be absent.
 */
package app.home.model

import java.time.ZonedDateTime

data class HomeEvent(
    val id: Long,
    val title: String,
    val venue: String,
    val allDay: Boolean,
    val startDateTime: ZonedDateTime?,
    val endDateTime: ZonedDateTime?,
    val customSectionId: Long
)
