/*
 * Keeps at most seven items per key, with keys from q_2.b, in the list of the c0_2 passed to a. b
 * reports two items as matching when their keys are equal.
 */
package app.ui3

import java.util.LinkedHashMap

import p0.c0_2
import p0.d0_2

/**
 * Removes items once seven of them already share the same key.
 */
class OccurrenceFilter(val keySelector: q_2) : d0_2 {
    val counts = LinkedHashMap<Any?, Int>()

    override fun a(items: c0_2) {
        counts.clear()
        val iterator = items.y.iterator()
        while (iterator.hasNext()) {
            val key = keySelector.b(iterator.next())
            val count = counts[key] ?: 0
            // The eighth and later items for a key are removed, and counts restart on every call.
            if (count == 7) {
                iterator.remove()
            } else {
                counts[key] = count + 1
            }
        }
    }

    override fun b(a: Any?, b: Any?): Boolean = keySelector.b(a) == keySelector.b(b)
}
