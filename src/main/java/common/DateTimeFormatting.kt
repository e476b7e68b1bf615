package common

import app.ui2.parseUtcDate
import java.text.DateFormat

/**
 * A UTC date string in the device's locale format: long or short, with or without the time. An
 * unparseable string gives "".
 */
fun formatDateTime(dateString: String, dateOnly: Boolean, longDate: Boolean): String {
    val date = parseUtcDate(dateString) ?: return ""
    val dateStyle = if (longDate) DateFormat.LONG else DateFormat.SHORT
    val format = if (dateOnly) {
        DateFormat.getDateInstance(dateStyle)
    } else {
        DateFormat.getDateTimeInstance(dateStyle, DateFormat.SHORT)
    }
    return format.format(date)
}

/**
 * A UTC date string in the locale's default format of the given DateFormat style, with the time
 * (in the short style) when withTime is set. An unparseable string gives "".
 */
fun String.formatDateTimeWithDefaults(withTime: Boolean, style: Int): String {
    val date = parseUtcDate(this) ?: return ""
    val format = if (withTime) {
        DateFormat.getDateTimeInstance(style, DateFormat.SHORT)
    } else {
        DateFormat.getDateInstance(style)
    }
    return format.format(date)
}
