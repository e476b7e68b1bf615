package utils

/** Whether [index] is the first position of a list. */
fun isFirstIndex(index: Int): Boolean = index == 0
