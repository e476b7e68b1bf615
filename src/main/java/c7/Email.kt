/*
 * Answer subtype that holds the email answer as a string under an integer id.
 */
package c7

data class Email(
    override val id: Int,
    val answer: String
) : Answer()
