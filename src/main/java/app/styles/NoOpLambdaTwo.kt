/*
 * Empty callback of no arguments, returning Unit immediately.
 */
package app.styles

object NoOpLambdaTwo : Function0<Unit> {
    override fun invoke() {
    }
}
