/*
 * Failure form of WardStreamResult; errorMessage is the failed call's error text.
 */
package streams.fetch

data class StreamError(
    val errorMessage: String
) : WardStreamResult() {
    override fun toString(): String = "Error(errorMessage=$errorMessage)"
}
