package app.pririlor.internal

import Q1.d0_2
import kotlin.jvm.internal.Lambda

object PopUpToInclusive : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p0: Any?): Any? {
        val it = p0 as d0_2
        // Sets the pop-up option as inclusive and turns off the other flag on the options builder.
        it.b = false
        it.a = true
        return Unit
    }
}
