package utils

import modes.LazyMode

object DrawableUtils {

    /** A value computed by [initializer] on its first read, guarded as [mode] says. */
    @JvmStatic
    fun <T> lazy(mode: LazyMode, initializer: () -> T): Lazy<T> = kotlin.lazy(mode, initializer)
}
