/*
 * Callback with no arguments whose invoke does nothing.
 */
package app.styles

object NoOpLambda : Function0<Unit> {
    override fun invoke() {
    }
}
