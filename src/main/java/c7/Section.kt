/*
 * Answer subtype whose answer string has a default, so callers may pass only id.
 */
package c7

data class Section(override val id: Int, val answer: String = "") : Answer()
