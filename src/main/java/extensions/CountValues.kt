package extensions

// Counts as the list renderers read them: a null count is zero.

fun Int?.orZero(): Int = this ?: 0

fun Int?.isPositive(): Boolean = this != null && this > 0

fun Int.isZero(): Boolean = this == 0
