/*
 * Read-write property delegate: reads pass key and default to reader and cast to T; writes pass
 * key and new value to writer.
 */
package app.flags

import kotlin.reflect.KProperty

class FlagDelegate<T : Any>(
    val defaultValue: T,
    val key: String,
    val reader: (String, T) -> Any?,
    val writer: (String, T) -> Any?
) {
    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any, property: KProperty<*>): T = reader(key, defaultValue) as T
    operator fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        writer(key, value)
    }
}
