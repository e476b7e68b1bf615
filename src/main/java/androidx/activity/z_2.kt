/*
 * Wraps a bound reference labelled updateEnabledCallbacks as a Callback0. invoke casts the bound
 * receiver to A_2, calls d() whatever the value of y, and returns NoResult.INSTANCE.
 */
package androidx.activity

import callbacks.Callback0
import kotlin.jvm.internal.FunctionReferenceImpl
import results.NoResult

class z_2(@JvmField val y: Int, owner: Any?) :
    FunctionReferenceImpl(0, owner, A_2::class.java, "updateEnabledCallbacks", "updateEnabledCallbacks()V", 0),
    Callback0 {

    override fun invoke(): Any? {
        val result = NoResult.INSTANCE
        // Every kind calls the same method on the bound receiver.
        when (y) {
            0 -> when (y) {
                // The cast throws ClassCastException if the receiver was not an A_2.
                0 -> (receiver as A_2).d()
                else -> (receiver as A_2).d()
            }
            else -> when (y) {
                0 -> (receiver as A_2).d()
                else -> (receiver as A_2).d()
            }
        }
        return result
    }
}
