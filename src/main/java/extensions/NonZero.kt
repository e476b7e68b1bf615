package extensions

/** True for any count other than zero. */
fun Int.isNonZero(): Boolean = this != 0
