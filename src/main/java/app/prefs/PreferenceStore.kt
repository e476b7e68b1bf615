package app.prefs

import android.content.SharedPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** Shared preferences whose long values can be observed as flows. */
class PreferenceStore(val preferences: SharedPreferences) {

    /** Emits the stored value, then every change of it. */
    fun observeLong(key: String, defaultValue: Long): Flow<Long> = callbackFlow {
        PreferenceObserverCoroutine(this@PreferenceStore, key, defaultValue).observe(this)
    }

    fun putLong(key: String, value: Long) {
        preferences.edit().putLong(key, value).apply()
    }
}
