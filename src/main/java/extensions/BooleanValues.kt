package extensions

/** A missing value takes [default], which is true unless given. */
fun Boolean?.orDefault(default: Boolean = true): Boolean = this ?: default
