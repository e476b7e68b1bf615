package app.ui2

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/** A yyyy-MM-dd date in the given pattern and language; an unreadable date gives "". */
fun formatDate(date: String, pattern: String, localeCode: String): String =
    try {
        DateTimeFormatter.ofPattern(pattern, Locale.forLanguageTag(localeCode)).format(LocalDate.parse(date))
    } catch (e: Exception) {
        ""
    }
