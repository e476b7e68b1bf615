package app.util

import app.ui2.parseUtcDate
import java.text.DateFormat

/** The date and the time of day of a chat flag's ISO date-time, as the device shows them. */
object Preconditions {
    fun formatDate(dateTime: String): String =
        parseUtcDate(dateTime)?.let { DateFormat.getDateInstance(DateFormat.MEDIUM).format(it) }.orEmpty()

    fun formatTime(dateTime: String): String =
        parseUtcDate(dateTime)?.let { DateFormat.getTimeInstance(DateFormat.SHORT).format(it) }.orEmpty()
}
