/*
 * Function that ignores its single argument and always returns null.
 */
package app.styles

object NullResultLambda : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
