/*
 * Answer subtype that stores its scale answer as a string, not a number.
 */
package c7

data class Scale(override val id: Int, val answer: String) : Answer()
