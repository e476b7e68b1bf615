package app.util

/** True when this collection holds exactly one element. */
fun Collection<*>.isSingleItem(): Boolean = size == 1
