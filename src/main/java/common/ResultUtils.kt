package common

import java.util.Calendar

/**
 * The device's week settings, as the calendar reads them: [current] gives the week of the current
 * locale, whose first day the calendar's day grid also starts on.
 */
object ResultUtils {
    fun current(): Week = Week(Calendar.getInstance().firstDayOfWeek)

    /** A week starting on [firstDay] (a Calendar day constant). */
    class Week(private val firstDay: Int) {
        /** "sun", "mon" or "sat" for those first days; any other day gives its number. */
        fun getFirstDayOfWeek(): String = when (firstDay) {
            Calendar.SUNDAY -> "sun"
            Calendar.MONDAY -> "mon"
            Calendar.SATURDAY -> "sat"
            else -> firstDay.toString()
        }
    }
}
