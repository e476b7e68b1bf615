/*
 * Zero-argument function whose mode picks its result: mode 0 yields null, any other mode yields
 * DefaultValueHolder.value.
 */
package app.init

import kotlin.jvm.internal.Lambda

class EmptyValueSupplier(private val mode:Int) : Lambda<Any?>(0), () -> Any? {

    companion object {
        val NULL_INSTANCE = EmptyValueSupplier(0)
        val EMPTY_INSTANCE = EmptyValueSupplier(1)
    }

    override fun invoke(): Any?{
        return when(mode){
            0 -> null
            else->DefaultValueHolder.value
        }
    }
}
