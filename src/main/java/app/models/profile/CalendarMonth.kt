/*
 * Holds one month page: its yyyy-MM key, its title and its day cells.
 */
package app.models.profile

data class CalendarMonth(
    val yearMonth: String,
    val title: String,
    val days: List<CalendarDay>
)
