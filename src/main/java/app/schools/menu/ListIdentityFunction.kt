/*
 * Passes a list through unchanged; null or non-list input makes the cast throw.
 */
package app.schools.menu

internal object ListIdentityFunction : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any {
        return p1 as List<*>
    }
}
