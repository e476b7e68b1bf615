package utils

/** A limit that is set and above zero. */
fun Int?.hasContent(): Boolean = this != null && this > 0
