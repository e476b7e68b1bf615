/*
 * Holds a list of calendar dates as one value.
 */
package app.calendar2

data class CalendarDates(
    val dates: List<CalendarDate>
)
