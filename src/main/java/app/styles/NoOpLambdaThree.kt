/*
 * Callback taking no arguments that performs no action.
 */
package app.styles

object NoOpLambdaThree : Function0<Unit> {
    override fun invoke() {
    }
}
