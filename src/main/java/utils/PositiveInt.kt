package utils

/** A value above zero (a Bundle int that was set to a real id). */
fun Int.isPositiveInt(): Boolean = this > 0
