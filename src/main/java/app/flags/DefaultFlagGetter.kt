/*
 * Read-only property delegate: each read passes key and default to getter and casts the answer to
 * T.
 */
package app.flags

import kotlin.reflect.KProperty

class DefaultFlagGetter<T : Any>(
    val defaultValue: T,
    val key: String,
    val getter: (String, T) -> Any?
) {
    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any, property: KProperty<*>): T =
        getter(key, defaultValue) as T
}
