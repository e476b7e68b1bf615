/*
 * Answer subtype that stores the free-text answer as a string under an integer id.
 */
package c7

data class Text(override val id: Int, val answer: String) : Answer()
