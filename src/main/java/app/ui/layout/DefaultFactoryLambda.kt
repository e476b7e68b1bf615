/*
 * Zero-argument singleton that returns a new E_2 on every call.
 */
package app.ui.layout

import kotlin.jvm.internal.Lambda
import app.ui.layout.E_2

object DefaultFactoryLambda : Lambda<E_2>(0), () -> E_2 {
    override fun invoke(): E_2 {
        return E_2()
    }
}
