/*
 * A two-argument function object that reports whether two booleans are equal.
 */
package app.login.flow

internal object BooleanEquals : Function2<Boolean, Boolean, Boolean> {
    override fun invoke(a: Boolean, b: Boolean): Boolean = a == b
}
