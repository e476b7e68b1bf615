/*
 * A shared zero-argument lambda that returns null on every call.
 */
package app.scroll

import kotlin.jvm.internal.Lambda

object NullInvokeLambda : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? = null
}
