package utils

/** The number a string holds, or 0 when it is null or not a whole number. */
fun String?.toIntSafe(): Int = this?.trim()?.toIntOrNull() ?: 0

/** The number a string holds, or 0 when it is null or not a whole number. */
fun String?.toLongSafe(): Long = this?.trim()?.toLongOrNull() ?: 0L
