/*
 * Answer subtype that keeps its date-time answer as a plain string under an integer id.
 */
package c7

data class DateTime(
    override val id: Int,
    val answer: String
) : Answer()
