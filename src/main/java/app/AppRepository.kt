package app

import android.content.SharedPreferences
import app.state.Preferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The app's stored settings, for screens that redraw when one of them changes. */
class AppRepository(private val preferences: Preferences) {

    /** Every stored setting: once on collection, then again after each change. */
    val settings: Flow<Map<String, *>> = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, _ -> trySend(prefs.all) }
        preferences.prefs.registerOnSharedPreferenceChangeListener(listener)
        send(preferences.prefs.all)
        awaitClose { preferences.prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    /** Whether the app has already asked the OS for [permission] (the prompt then takes its small form). */
    fun isPermissionRequested(permission: String): Boolean = preferences.getBoolean(permission, false)

    /** Records that the app has asked the OS for [permission]. */
    fun markPermissionRequested(permission: String) = preferences.putBoolean(permission, true)
}
