/*
 * Adapts one long preference into a producer stream: observe registers a PreferenceKeyListener,
 * sends the current value, and unregisters the listener once the producer closes.
 */
package app.prefs

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class PreferenceObserverCoroutine(
    private val store: PreferenceStore,
    private val key: String,
    private val defaultValue: Long,
) {
    // Emits the current value, then each change, until the producer is closed.
    suspend fun observe(scope: ProducerScope<Long>) {
        val listener = PreferenceKeyListener(key, scope, store, defaultValue)
        // Registering before the initial read leaves no gap in which a change could go unsent.
        store.preferences.registerOnSharedPreferenceChangeListener(listener)
        scope.trySend(store.preferences.getLong(key, defaultValue))
        scope.awaitClose { store.preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }
}
