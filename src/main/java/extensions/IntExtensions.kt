package extensions

/** An item count above zero. */
fun Int.isNotEmpty(): Boolean = this != 0
