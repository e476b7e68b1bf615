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
 * The seven patterns the date helpers format and parse with, taken from the shared [DateFormats].
 */
class DatePatterns(private val formats: DateFormats) {

    /** Pattern that server date-time strings are parsed with. */
    val inputPattern: String = formats.isoDateTimeZone

    fun datePattern(): String = formats.monthDayYear

    fun dateTimePattern(): String = formats.fullDateTimeAt

    fun excelDateTimePattern(): String = formats.isoDateTime

    fun isoDatePattern(): String = formats.isoDate

    fun displayDatePattern(): String = formats.weekdayFormat

    fun timePattern(): String = formats.timeFormat12
}
