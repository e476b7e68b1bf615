/*
 * A calendar event as shown in the UI, with start and end as date strings and as millisecond
 * values paired with time-zone strings; only expanded is mutable.
 */
package app.calendar

data class EventUI(
    val id: Long,
    val title: String,
    val venue: String,
    val description: String,
    val all_day: Boolean,
    val latitude: String,
    val longitude: String,
    var expanded: Boolean = false,
    val startDate: String,
    val endDate: String,
    val timeInterval: String,
    val customSectionId: Long = 0,
    val startDateTimeMillis: Long,
    val startDateTimeTimeZone: String,
    val endDateTimeMillis: Long,
    val endDateTimeTimeZone: String,
)
