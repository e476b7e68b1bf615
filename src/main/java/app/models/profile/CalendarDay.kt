/*
 * Holds one day cell: its yyyy-MM-dd date and the text shown for it.
 */
package app.models.profile

data class CalendarDay(
    val yearMonthDay: String,
    val text: String
)
