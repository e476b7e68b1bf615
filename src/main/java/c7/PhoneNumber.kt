/*
 * Answer subtype that stores the phone number answer as a string.
 */
package c7

data class PhoneNumber(override val id: Int, val answer: String) : Answer()
