/*
 * Turns SharedPreferences change callbacks for one key into channel sends, reading the fresh long
 * value from the store each time.
 */
package app.prefs

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope

// Forwards every change of one long preference to the producer.
class PreferenceKeyListener(
    private val key: String,
    private val callback: ProducerScope<Long>,
    private val store: PreferenceStore,
    private val defaultValue: Long,
) : SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(prefs: SharedPreferences?, changedKey: String?) {
        // Other keys are ignored; a null changedKey never matches, since key is non-null.
        if (changedKey == key) {
            callback.trySend(store.preferences.getLong(key, defaultValue))
        }
    }
}
