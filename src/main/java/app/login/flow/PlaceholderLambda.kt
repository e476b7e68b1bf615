/*
 * No-argument function whose invoke does nothing; the constructor's kind value is discarded.
 */
package app.login.flow

class PlaceholderLambda(
    kind: Int,
) : () -> Unit {
    override operator fun invoke() {
    }

    companion object {
        val ARITY_ONE = PlaceholderLambda(1)
        val ARITY_THREE = PlaceholderLambda(3)
    }
}
