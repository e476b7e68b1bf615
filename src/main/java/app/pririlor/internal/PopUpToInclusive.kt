/*
 * Sets a PopUpToBuilder to pop inclusively without saving state; any other argument type fails the
 * cast.
 */
package app.pririlor.internal

import androidx.navigation.PopUpToBuilder
import kotlin.jvm.internal.Lambda

object PopUpToInclusive : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p0: Any?): Any? {
        val it = p0 as PopUpToBuilder
        it.saveState = false
        it.inclusive = true
        return Unit
    }
}
