/*
 * Watches one modifier-local value and calls a callback whenever that value changes. Compose calls
 * onModifierLocalsUpdated when the locals it provides update, and lastValue filters out repeats.
 */
package app.ui.layout

import androidx.compose.ui.modifier.ModifierLocalConsumer
import androidx.compose.ui.modifier.ModifierLocalReadScope

class ChangeListenerModifier(
    val callback: (w.e0_2) -> Unit,
) : ModifierLocalConsumer {
    var lastValue: w.e0_2? = null

    /**
     * The first update always fires because lastValue starts null. After that, an update fires
     * only when its value is unequal to the previous one.
     */
    override fun onModifierLocalsUpdated(scope: ModifierLocalReadScope) {
        val current = with(scope) { w.h0_2.a.current } as w.e0_2
        if (current != lastValue) {
            lastValue = current
            callback(current)
        }
    }

    /**
     * Equality and hash depend only on the callback, so lastValue never decides whether Compose
     * treats the modifier as changed.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ChangeListenerModifier) {
            return false
        }
        return other.callback == callback
    }

    override fun hashCode(): Int = callback.hashCode()
}
