package app.calendar2

/** A day (yyyy-MM-dd) of a section's calendar that has events, with how many. */
data class CalendarDate(
    val date: String,
    val count: Int,
)
