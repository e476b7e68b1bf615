/*
 * Failure form of PostResult; StreamsService fills message from the error text.
 */
package streams.fetch

data class PostError(
    val message: String
) : PostResult() {
    override fun toString(): String = "Error(message=$message)"
}
