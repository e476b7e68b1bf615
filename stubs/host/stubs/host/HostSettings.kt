/*
 * Part of the device stand-in (not the app's code): writes the stub server's addresses into the
 * app's own settings (app.state.Preferences, where the network code reads its hosts) before the
 * first screen opens, so that no call leaves this machine; and the stub's client and organization
 * ids where the app keeps its own (the settings' default school client and parent organization).
 */
package stubs.host

import android.app.Application
import app.state.Preferences

object HostSettings {
    fun apply(app: Application, settings: Map<String, String>, ids: Map<String, Int> = emptyMap()) {
        val preferences = Preferences(app)
        settings.forEach { (key, value) -> preferences.putString(key, value) }
        ids.forEach { (key, value) -> preferences.putInt(value, key) }
    }
}
