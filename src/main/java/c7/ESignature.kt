/*
 * Answer subtype that pairs the signature answer string with an acceptedAt string.
 */
package c7

data class ESignature(
    override val id: Int,
    val answer: String,
    val acceptedAt: String
) : Answer()
