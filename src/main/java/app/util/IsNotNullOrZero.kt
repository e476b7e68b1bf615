package app.util

/** True when this value is present and not 0 (for example a set string resource id or a count). */
fun Int?.isNotNullOrZero(): Boolean = this != null && this != 0
