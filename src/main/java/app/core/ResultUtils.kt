package app.core

import dateformat.DateFormats
import dateformat.DefaultDateFormats

/**
 * The app's date-format settings, read through dateFormats().
 */
object ResultUtils {

    private val dateFormats = DatePatterns(DefaultDateFormats())

    @JvmStatic
    fun dateFormats(): DatePatterns = dateFormats
}

/**
 * The six patterns the date helpers format and parse with, taken from the shared [DateFormats].
 */
class DatePatterns(private val formats: DateFormats) {

    /** Pattern that server date-time strings are parsed with. */
    val inputPattern: String = formats.isoDateTimeZone

    fun datePattern(): String = formats.monthDayYear

    fun dateTimePattern(): String = formats.fullDateTimeAt

    fun excelDateTimePattern(): String = formats.isoDateTime

    /** The time of day: every caller puts it after a date ("Dec 11, 2026 | 03:05 PM"). */
    fun isoDatePattern(): String = formats.timeFormat12

    fun displayDatePattern(): String = formats.weekdayFormat
}
