package parsing

/** A missing position sorts as 0. */
fun Int?.parsePosition(): Int = this ?: 0
