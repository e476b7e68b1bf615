/*
 * Part of the device stand-in (not the app's code): writes the stub server's addresses into the
 * app's own settings (app.state.Preferences, where the network code reads its hosts) before the
 * first screen opens, so that no call leaves this machine; and the stub's client and organization
 * ids where the app keeps its own (the settings' default school client and parent organization).
 *
 * On a device the server addresses come with the build (its configuration), so the app's clearing
 * of its settings at logout (Preferences.restoreDefaults) leaves them as they were. Here they are
 * settings, so the host keeps them the same way: when the app clears its settings, the addresses
 * are written back at once, and signing in again reaches the stub server.
 */
package stubs.host

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.state.Preferences

object HostSettings {
    /** The file behind app.state.Preferences (its encrypted entries). */
    private const val SETTINGS_FILE = "secret_shared_prefs"

    /** Held here: the settings keep their listeners only weakly. One a session, the latest. */
    private var keeper: SharedPreferences.OnSharedPreferenceChangeListener? = null

    fun apply(app: Application, settings: Map<String, String>, ids: Map<String, Int> = emptyMap()) {
        write(app, settings, ids)
        val file = app.getSharedPreferences(SETTINGS_FILE, Context.MODE_PRIVATE)
        keeper?.let(file::unregisterOnSharedPreferenceChangeListener)
        // The encrypted settings clear key by key, so any change may be the clear: once the
        // addresses are gone, the build's addresses are written back.
        val preferences = Preferences(app)
        keeper = SharedPreferences.OnSharedPreferenceChangeListener { _, _ ->
            if (!writing && settings.any { (key, _) -> preferences.getString(key).isEmpty() }) write(app, settings, emptyMap())
        }.also(file::registerOnSharedPreferenceChangeListener)
    }

    /** Set while the host writes (each write notifies the listener at once, on the main thread). */
    private var writing = false

    private fun write(app: Application, settings: Map<String, String>, ids: Map<String, Int>) {
        writing = true
        try {
            val preferences = Preferences(app)
            settings.forEach { (key, value) -> preferences.putString(key, value) }
            ids.forEach { (key, value) -> preferences.putInt(value, key) }
        } finally {
            writing = false
        }
    }
}
