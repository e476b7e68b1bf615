package extensions

/** An item count above zero. */
fun Int.isNotEmpty(): Boolean = this != 0

/** A missing number counts as zero. */
fun Int?.orZero(): Int = this ?: 0
