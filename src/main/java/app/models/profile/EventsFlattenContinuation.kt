/*
 * Concatenates every list in the map, in the map's iteration order, and emits the result as a
 * single list.
 */
package app.models.profile

import androidx.lifecycle.LiveDataScope

internal suspend fun flattenEvents(
    collector: LiveDataScope<List<Any?>>,
    map: Map<Int, List<Any?>>
) {
    val result = ArrayList<Any?>()
    for (entry in map.entries) {
        result.addAll(entry.value)
    }
    collector.emit(result)
}
