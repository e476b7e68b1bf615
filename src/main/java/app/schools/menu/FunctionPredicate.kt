/*
 * Adapts a one-argument Kotlin function to a Java Predicate; a non-Boolean result throws
 * ClassCastException.
 */
package app.schools.menu

import java.util.function.Predicate

internal class FunctionPredicate(
    private val function: Function1<Any?, Any?>
) : Predicate<Any?> {
    override fun test(t: Any?): Boolean {
        return function.invoke(t) as Boolean
    }
}
