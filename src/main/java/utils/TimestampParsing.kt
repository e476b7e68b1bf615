package utils

import java.time.Instant
import java.time.format.DateTimeParseException

/**
 * Reads a timestamp that the chat server sends either as epoch milliseconds or as an ISO-8601
 * instant ("2024-05-01T10:00:00Z"); gives epoch milliseconds, or null when it is neither.
 */
fun String?.parseLongOrNull(): Long? {
    if (this.isNullOrBlank()) return null
    return toLongOrNull() ?: try {
        Instant.parse(this).toEpochMilli()
    } catch (e: DateTimeParseException) {
        null
    }
}

/** [parseLongOrNull], with 0 for a missing or unreadable timestamp. */
fun String?.toLongOrZero(): Long = parseLongOrNull() ?: 0L

fun Long?.toLongOrZero(): Long = this ?: 0L
