/*
 * Provides one shared zero-argument instance, INSTANCE, for any place that needs a () -> Unit.
 */
package app.download

import kotlin.jvm.internal.Lambda

// Callback that does nothing
class UnitLambda(arity: Int) : Lambda<Unit>(arity), () -> Unit {
    override fun invoke() {
    }

    companion object {
        @JvmField
        val INSTANCE = UnitLambda(0)
    }
}
