package app.util

/** [value] as a Float, or 0 when there is none. */
fun toFloatOrZero(value: Int?): Float = value?.toFloat() ?: 0f
